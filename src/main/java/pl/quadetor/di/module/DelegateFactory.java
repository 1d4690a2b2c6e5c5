/*
 * Gets the PollApi from AppModule.lookupPollApi for the supplied ApiClient; a null result throws
 * NullPointerException.
 */
package pl.quadetor.di.module;

import dagger.internal.Preconditions;
import pl.quadetor.api.ApiClient;
import pl.quadetor.services.poll.PollApi;

public final class DelegateFactory {
  public static PollApi provideDelegate(AppModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.lookupPollApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
