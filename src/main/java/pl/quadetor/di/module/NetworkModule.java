package pl.quadetor.di.module;

import pl.quadetor.checkout.SuggestPair;

/**
 * Module of the screen injector, passed to AppComponent.createScreenInjector.
 */
public class NetworkModule {

  SuggestPair provideSuggestPair() {
    return new SuggestPair();
  }
}
