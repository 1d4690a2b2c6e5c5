/*
 * Builds the body for a poll vote tied to an order: the confirmed order id and the chosen option
 * id, both read straight from the inputs.
 */
package pl.quadetor.json;

import com.google.gson.JsonObject;

import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.poll.PollOption;

public class PollVoteJsonBuilder {

    public JsonObject buildPollVote(OrderConfirmation orderConfirmation, PollOption pollOption) {
        JsonObject object = new JsonObject();
        object.addProperty("order_id", orderConfirmation.id());
        object.addProperty("option_id", pollOption.getId());
        return object;
    }
}
