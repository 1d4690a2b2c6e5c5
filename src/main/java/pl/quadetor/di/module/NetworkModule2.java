/*
 * Creates an AppPreferences store backed by a Context and a new Gson instance, and a Session
 * wrapping a given store.
 */
package pl.quadetor.di.module;

import android.content.Context;

import com.google.gson.Gson;

import pl.quadetor.api.Session;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.storage.AppPreferences;

public class NetworkModule2 {

  AppPreferenceStore provideJsonGateway(Context context) {
    return new AppPreferences(context, new Gson());
  }

  Session provideWrapper(AppPreferenceStore gateway) {
    return new Session(gateway);
  }
}
