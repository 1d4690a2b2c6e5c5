/*
 * Makes the CheckoutState as a new CheckoutStateImpl over the given preference store on each call.
 */
package pl.quadetor.di.module;

import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.shared.holders.CheckoutStateImpl;

public class SharedModule2 {

  CheckoutState provideShared(AppPreferenceStore preferenceStore) {
    return new CheckoutStateImpl(preferenceStore);
  }
}
