/*
 * Bolts continuation that, once a task finishes, hands its stored OrderConfirmation together with
 * that task to CartServiceImpl.access$5000, then returns that same confirmation object as the
 * continuation's result.
 */
package pl.quadetor.checkout;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.model.order.OrderConfirmation;

public final class OrderConfirmationContinuation implements Continuation {
  private final OrderConfirmation confirmation;

  public OrderConfirmationContinuation(
      OrderConfirmation confirmation) {
    this.confirmation = confirmation;
  }

  @Override
  public final Object then(Task task) throws Exception {
    OrderConfirmation result;
    result = confirmation;
    CartServiceImpl.access$5000(result, task);
    return result;
  }
}
