package pl.quadetor.di.module;

import android.content.Context;

import pl.quadetor.identity.IdProvider;
import pl.quadetor.identity.InstallationId;

/**
 * Holds the application Context the component is built with; the only module without a default.
 */
public class AndroidModule {

  private final Context context;

  public AndroidModule(Context context) {
    this.context = context;
  }

  Context getContext() {
    return context;
  }

  IdProvider provideIdProvider(Context context) {
    return new InstallationId(context);
  }
}
