/*
 * Dagger factory that obtains the AdjustApi by calling TrackingModule.createAdjustStorage with the
 * application Context from its provider. TrackingModule builds it as a new AdjustApiImpl.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.tracking.adjust.wrapper.AdjustApi;

public final class AdjustStorageFactory implements Factory<AdjustApi> {
  private final TrackingModule module;

  private final Provider<Context> appContextProvider;

  public AdjustStorageFactory(TrackingModule module, Provider<Context> appContext) {
    this.module = module;
    this.appContextProvider = appContext;
  }

  @Override
  public AdjustApi get() {
    // Each get call reads the context provider and calls the module again; a null from the module
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.createAdjustStorage(appContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdjustStorageFactory create(TrackingModule module, Provider<Context> appContext) {
    return new AdjustStorageFactory(module, appContext);
  }

  public static AdjustApi provideAdjustStorage(TrackingModule instance, Context appContext) {
    return Preconditions.checkNotNull(instance.createAdjustStorage(appContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
