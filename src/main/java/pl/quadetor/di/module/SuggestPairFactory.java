/*
 * Wraps NetworkModule.provideSuggestPair, which constructs a SuggestPair with no inputs. get()
 * therefore needs no providers and returns a new SuggestPair on each call, so any sharing within
 * the screen injector has to come from a scope.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.quadetor.checkout.SuggestPair;

/**
 * Supplies the SuggestPair of the screen injector from NetworkModule.
 */
public final class SuggestPairFactory implements Factory<SuggestPair> {
  private final NetworkModule module;

  public SuggestPairFactory(NetworkModule module) {
    this.module = module;
  }

  public static SuggestPairFactory create(NetworkModule module) {
    return new SuggestPairFactory(module);
  }

  @Override
  public SuggestPair get() {
    return Preconditions.checkNotNull(module.provideSuggestPair(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
