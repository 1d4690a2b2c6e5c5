/*
 * Bridges AndroidModule.provideIdProvider, which wraps the Context in an InstallationId. get()
 * resolves the Context provider and delegates to the static provideContextServiceValue. A caller
 * that already holds the module and a Context can call that method directly, and AppModule's cart
 * service takes the resulting IdProvider.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.identity.IdProvider;

/**
 * Supplies the IdProvider that AndroidModule builds from the Context, a new one on every get().
 */
public final class ContextServiceFactory implements Factory<IdProvider> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AndroidModule module, Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  public static ContextServiceFactory create(AndroidModule module, Provider<Context> context) {
    return new ContextServiceFactory(module, context);
  }

  /**
   * A null from the module raises NullPointerException here, before the value reaches any
   * consumer.
   */
  public static IdProvider provideContextServiceValue(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideIdProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IdProvider get() {
    return provideContextServiceValue(module, contextProvider.get());
  }
}
