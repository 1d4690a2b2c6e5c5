/*
 * Creates the executors behind ExecutorFactory, ScheduledExecutorFactory and BoltsExecutorFactory.
 */
package pl.quadetor.di.module;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorModule {

  /**
   * A pool size of 1 means scheduled tasks run one at a time, so a long task delays the ones after
   * it.
   */
  ScheduledExecutorService provideScheduledExecutor() {
    return Executors.newScheduledThreadPool(1);
  }

  Executor provideExecutor() {
    return Executors.newSingleThreadExecutor();
  }

  Executor provideBoltsExecutor() {
    // Hands back the executor stored in bolts.Task.UI_THREAD_EXECUTOR and creates nothing.
    return bolts.Task.UI_THREAD_EXECUTOR;
  }
}
