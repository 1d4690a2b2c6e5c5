/*
 * Dagger factory producing the AppPreferenceStore by passing a Context from its provider to
 * NetworkModule2.provideJsonGateway.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.storage.AppPreferenceStore;

public final class ContextProvidesFactory implements Factory<AppPreferenceStore> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  public ContextProvidesFactory(NetworkModule2 module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  @Override
  public AppPreferenceStore get() {
    // The Context is fetched from the provider on each get call; a null store from the module
    // becomes a NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.provideJsonGateway(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextProvidesFactory create(NetworkModule2 module, Provider<Context> context) {
    return new ContextProvidesFactory(module, context);
  }

  /**
   * Static variant taking the module and Context directly, with the same null check.
   */
  public static AppPreferenceStore provideAppSettings(NetworkModule2 instance, Context context) {
    return Preconditions.checkNotNull(instance.provideJsonGateway(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
