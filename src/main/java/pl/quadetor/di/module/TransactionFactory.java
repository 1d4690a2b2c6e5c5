/*
 * Supplies the checkout CartService built by ServiceModule.provideTransaction from five
 * dependencies: the CheckoutState, a services.cart CartService, the OrderRepository, the
 * UserManager and an Executor. get() reads the five providers left to right in that order and
 * passes the values through the static provideTransaction, which rejects a null result with
 * NullPointerException. The module returns a new CartServiceImpl on each call, so each get()
 * builds another cart service.
 */
package pl.quadetor.di.module;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.shared.holders.CheckoutState;

public final class TransactionFactory implements Factory<CartService> {
  private final ServiceModule module;

  private final Provider<CheckoutState> sharedProvider;

  /**
   * Provides the services.cart CartService, a different type from the checkout CartService this
   * factory returns; the fully qualified name keeps the two apart.
   */
  private final Provider<pl.quadetor.services.cart.CartService> paramsProvider;

  private final Provider<OrderRepository> adapterProvider;

  private final Provider<UserManager> dispatcherProvider;

  /**
   * Any Executor provider fits here by type, whether from ExecutorFactory or BoltsExecutorFactory;
   * the one chosen decides which executor the CartServiceImpl receives.
   */
  private final Provider<Executor> executorProvider;

  public TransactionFactory(
      ServiceModule module,
      Provider<CheckoutState> sharedProvider,
      Provider<pl.quadetor.services.cart.CartService> paramsProvider,
      Provider<OrderRepository> adapterProvider,
      Provider<UserManager> dispatcherProvider,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.sharedProvider = sharedProvider;
    this.paramsProvider = paramsProvider;
    this.adapterProvider = adapterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.executorProvider = executorProvider;
  }

  public static TransactionFactory create(
      ServiceModule module,
      Provider<CheckoutState> sharedProvider,
      Provider<pl.quadetor.services.cart.CartService> paramsProvider,
      Provider<OrderRepository> adapterProvider,
      Provider<UserManager> dispatcherProvider,
      Provider<Executor> executorProvider) {
    return new TransactionFactory(module, sharedProvider, paramsProvider, adapterProvider, dispatcherProvider, executorProvider);
  }

  public static CartService provideTransaction(ServiceModule instance, CheckoutState shared,
      pl.quadetor.services.cart.CartService params, OrderRepository adapter, UserManager dispatcher, Executor executor) {
    return Preconditions.checkNotNull(instance.provideTransaction(shared, params, adapter, dispatcher, executor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CartService get() {
    return provideTransaction(module, sharedProvider.get(), paramsProvider.get(), adapterProvider.get(), dispatcherProvider.get(), executorProvider.get());
  }
}
