/*
 * Hands out the ScheduledExecutorService from ExecutorModule.provideScheduledExecutor, which
 * creates a new one-thread scheduled pool per call. Because get() goes to the module each time,
 * two get() calls give two independent pools.
 */
package pl.quadetor.di.module;

import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
  private final ExecutorModule module;

  public ScheduledExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static ScheduledExecutorFactory create(ExecutorModule module) {
    return new ScheduledExecutorFactory(module);
  }

  public static ScheduledExecutorService provideScheduledExecutor(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideScheduledExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScheduledExecutorService get() {
    return provideScheduledExecutor(module);
  }
}
