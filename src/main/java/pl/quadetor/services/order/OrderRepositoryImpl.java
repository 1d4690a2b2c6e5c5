/*
 * Builds request JSON from carts and confirmations, sends it through OrderApi, and parses replies
 * with OrderParserImpl. Every chain ends in an OrderExceptionHandler over one shared
 * OrderExceptionMap. Checkout calls first go through checkHttpError, which turns two specific HTTP
 * error shapes into BLIK exceptions. Once any step fails, the later onSuccess steps are skipped,
 * so the first error travels on to the handler.
 */
package pl.quadetor.services.order;

import bolts.Capture;
import bolts.Task;

import com.google.gson.JsonObject;

import java.util.List;

import pl.quadetor.backend.exception.HttpException;
import pl.quadetor.backend.exception.OrderExceptionMap;
import pl.quadetor.json.CheckoutJsonBuilder;
import pl.quadetor.parsing.OrderParser;
import pl.quadetor.parsing.OrderParserImpl;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRating;
import pl.quadetor.model.user.User;

public class OrderRepositoryImpl implements OrderRepository {
    private final OrderApi api;
    private final CheckoutJsonBuilder requestMapper;
    private final OrderParser orderMapper;
    private final OrderExceptionMap exceptionMap;

    public OrderRepositoryImpl(final OrderApi api) {
        this.api = api;
        this.requestMapper = new CheckoutJsonBuilder();
        this.orderMapper = new OrderParserImpl();
        this.exceptionMap = new OrderExceptionMap();
    }

    // Turns BLIK-related HTTP errors into order exceptions; any other HTTP error is rethrown as is.
    private Task<JsonObject> checkHttpError(final Task<JsonObject> checkout) throws OrderExceptionMap.BlikAliasNonUniqueException, OrderExceptionMap.InvalidBlikCodeException {
        // The call adapter hands the HttpException itself as the task's error.
        if (checkout.isFaulted() && checkout.getError() instanceof HttpException) {
            final HttpException httpException = ((HttpException) checkout.getError());
            // Both the status and the internal code must match, and the null check keeps the
            // Integer from being unboxed when it is absent. For example, a 409 with internal code
            // 312102 becomes the parsed alias exception, while a 409 with any other code, or none,
            // falls through to the rethrow.
            if (httpException.getHttpCode() == 409 && httpException.getInternalCode() != null && httpException.getInternalCode() == 312102) {
                throw orderMapper.parseBlikAliasException(httpException.getJsonObject());
            }
            if (httpException.getHttpCode() == 400 && httpException.getInternalCode() != null && httpException.getInternalCode() == 32100) {
                throw new OrderExceptionMap.InvalidBlikCodeException();
            }
            throw httpException;
        }
        // A task that succeeded or was cancelled is returned unchanged, and so is one faulted with
        // an error that is not an HttpException.
        return checkout;
    }

    @Override
    public Task<OrderConfirmation> placeOrder(final Cart cart) {
        final JsonObject json = requestMapper.buildCheckoutParams(cart);
        return api.createOrder(json)
                .continueWithTask(checkout -> checkHttpError(checkout))
                .onSuccess(t -> orderMapper.parseOrderConfirmation(t.getResult()))
                .continueWithTask(new OrderExceptionHandler(exceptionMap));
    }

    @Override
    public Task<OrderConfirmation> placeBlikOrder(final Cart cart, final String blik) {
        // This is the same chain as placeOrder; only the request body differs, carrying the BLIK
        // code alongside the cart.
        final JsonObject json = requestMapper.buildCheckoutWithCode(cart, blik);
        return api.createOrder(json)
                .continueWithTask(checkout -> checkHttpError(checkout))
                .onSuccess(t -> orderMapper.parseOrderConfirmation(t.getResult()))
                .continueWithTask(new OrderExceptionHandler(exceptionMap));
    }

    // Active ratings are loaded first and then merged into the confirmed orders.
    @Override
    public Task<List<Order>> getOrders(final User user) {
        // Capture keeps the parsed ratings across the getConfirmedOrders step, whose result
        // replaces the task's value. The set step runs before that request, so parseOrders reads a
        // filled holder.
        final Capture<List> holder = new Capture<>();
        // If the ratings request or its parsing fails, the orders request is never sent and the
        // error goes straight to the handler.
        return api.getRatings(user.id(), true)
                .onSuccess(t -> orderMapper.parseRatings(t.getResult()))
                .onSuccess(t -> {holder.set(t.getResult()); return null;})
                .onSuccessTask(t -> api.getConfirmedOrders())
                .onSuccess(t -> orderMapper.parseOrders(t.getResult(), holder.get()))
                .continueWithTask(new OrderExceptionHandler(exceptionMap));
    }

    @Override
    public Task<Order> getOrder(final OrderConfirmation orderConfirmation) {
        return api.getOrder(orderConfirmation.hash(), orderConfirmation.id())
                .onSuccess(t -> orderMapper.parseOrder(t.getResult()))
                .continueWithTask(new OrderExceptionHandler(exceptionMap));
    }

    @Override
    public Task<Void> rateOrder(final OrderConfirmation orderConfirmation, final OrderRating rating) {
        final JsonObject json = requestMapper.buildOrderRating(orderConfirmation, rating);
        // No parsing step follows because the rating call yields Void; only exception mapping is
        // applied.
        return api.submitRating(orderConfirmation.hash(), json)
                .continueWithTask(new OrderExceptionHandler(exceptionMap));
    }
}
