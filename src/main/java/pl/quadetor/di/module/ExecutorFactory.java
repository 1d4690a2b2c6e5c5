/*
 * Provides an Executor from ExecutorModule.provideExecutor, which creates a new single-thread
 * executor on every call; since this factory does not cache, each get() yields a separate executor
 * with its own thread.
 */
package pl.quadetor.di.module;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public ExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static ExecutorFactory create(ExecutorModule module) {
    return new ExecutorFactory(module);
  }

  public static Executor provideExecutor(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }
}
