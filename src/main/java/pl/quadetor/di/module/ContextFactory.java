/*
 * Exposes the Android Context held by AndroidModule as a Dagger Factory; each get() reads
 * AndroidModule.getContext again, so a null context surfaces as NullPointerException at injection
 * time rather than later.
 */
package pl.quadetor.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public ContextFactory(AndroidModule module) {
    this.module = module;
  }

  public static ContextFactory create(AndroidModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AndroidModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
