/*
 * Turns an ApiClient into the UserApi by calling AppModule.provideUserApi, which creates the
 * interface from that client. UserServiceImpl in AppModule consumes the result.
 */
package pl.quadetor.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quadetor.api.ApiClient;
import pl.quadetor.services.user.UserApi;

/**
 * Builds the UserApi from the ApiClient the provider returns on each get().
 */
public final class CoreServiceFactory implements Factory<UserApi> {
  private final AppModule module;

  private final Provider<ApiClient> clientProvider;

  public CoreServiceFactory(AppModule module, Provider<ApiClient> client) {
    this.module = module;
    this.clientProvider = client;
  }

  public static CoreServiceFactory create(AppModule module, Provider<ApiClient> client) {
    return new CoreServiceFactory(module, client);
  }

  @Override
  public UserApi get() {
    // If the client provider is not scoped, each get() may build a new ApiClient along with the
    // API.
    return Preconditions.checkNotNull(module.provideUserApi(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
