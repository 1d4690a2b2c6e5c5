/*
 * Produces the OrderRepository that AppModule.provideOrderRepository builds around an OrderApi.
 * get() takes the OrderApi from adapterProvider, passes it through the static
 * provideServiceAdapter, and throws NullPointerException if the module returns null; the
 * repository is requested from the module anew on every get().
 */
package pl.quadetor.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.services.order.OrderApi;
import pl.quadetor.services.order.OrderRepository;

public final class ServiceAdapterFactory implements Factory<OrderRepository> {
  private final AppModule module;

  /**
   * Supplies the OrderApi that the repository is built around.
   */
  private final Provider<OrderApi> adapterProvider;

  public ServiceAdapterFactory(AppModule module, Provider<OrderApi> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  public static ServiceAdapterFactory create(AppModule module, Provider<OrderApi> adapterProvider) {
    return new ServiceAdapterFactory(module, adapterProvider);
  }

  public static OrderRepository provideServiceAdapter(AppModule instance, OrderApi adapter) {
    return Preconditions.checkNotNull(instance.provideOrderRepository(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderRepository get() {
    return provideServiceAdapter(module, adapterProvider.get());
  }
}
