/*
 * Exposes SharedModule.provideEventBus as a Factory. Code that needs one shared bus must obtain it
 * through a caching provider wrapped around this factory, not by calling get() itself.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.quadetor.shared.network.EventBusApi;

/**
 * Supplies the EventBusApi from SharedModule, a new bus on every get().
 */
public final class SharedStoreFactory implements Factory<EventBusApi> {
  private final SharedModule module;

  public SharedStoreFactory(SharedModule module) {
    this.module = module;
  }

  public static SharedStoreFactory create(SharedModule module) {
    return new SharedStoreFactory(module);
  }

  @Override
  public EventBusApi get() {
    return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
