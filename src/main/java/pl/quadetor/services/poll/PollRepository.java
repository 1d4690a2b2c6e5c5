/*
 * Asynchronous loading of poll options, and submission of one selected option tied to an order
 * confirmation.
 */
package pl.quadetor.services.poll;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.poll.PollOption;

public interface PollRepository {
    Task<List<PollOption>> getOptions();

    Task<Void> submitAnswer(OrderConfirmation orderConfirmation, PollOption selectedOption);
}
