package pl.quadetor.checkout;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.model.order.OrderConfirmation;

/**
 * Continuation that ends a payment step with the order confirmation it was built with.
 */
public final class ConfirmationPassthrough implements Continuation {
    private final OrderConfirmation confirmation;

    public ConfirmationPassthrough(OrderConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    // Ignores the payment task's result and passes the confirmation on
    @Override
    public final Object then(Task task) throws Exception {
        return confirmation;
    }
}
