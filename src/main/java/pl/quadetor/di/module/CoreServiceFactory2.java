/*
 * Builds a PollRepository around a given PollApi through AppModule.providePollRepository, offering
 * only a static method and throwing NullPointerException if the module returns null.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;
import pl.quadetor.services.poll.PollApi;
import pl.quadetor.services.poll.PollRepository;

public final class CoreServiceFactory2 {
  public static PollRepository provideCoreService(AppModule instance, PollApi delegate) {
    return Preconditions.checkNotNull(instance.providePollRepository(delegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
