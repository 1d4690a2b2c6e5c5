/*
 * Wraps ExecutorModule.provideBoltsExecutor in a Dagger Factory so the injector can fetch the
 * Bolts executor, failing with NullPointerException if the module ever hands back null.
 */
package pl.quadetor.di.module;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the executor that ExecutorModule takes from bolts.Task.UI_THREAD_EXECUTOR.
 */
public final class BoltsExecutorFactory implements Factory<Executor> {
  private final ExecutorModule module;

  public BoltsExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static BoltsExecutorFactory create(ExecutorModule module) {
    return new BoltsExecutorFactory(module);
  }

  public static Executor provideBoltsExecutor(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideBoltsExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call goes back to the module, which returns the same static executor, so repeated get()
   * calls share one instance.
   */
  @Override
  public Executor get() {
    return provideBoltsExecutor(module);
  }
}
