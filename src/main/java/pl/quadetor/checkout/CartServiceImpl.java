/*
 * Implements the cart operations over a cart kept in CheckoutState. Most mutating methods share
 * one shape: loadCurrentCart returns the stored cart or creates one, a single cartUpdates request
 * changes it, and saveCart stores the returned cart back in the session. refreshCart instead
 * pushes session values (user, note, transport, payment, address) onto the cart, skipping requests
 * where they already match. The order methods record agreements, save the cart, place a plain or
 * BLIK order and, depending on the session payment setting, start a payment through the handler. A
 * failure at any step skips the remaining steps, including the save.
 */
package pl.quadetor.checkout;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Executor;

import org.joda.time.DateTime;

import pl.quadetor.dotpay.DotpayPaymentHandler;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.utils.ObjectUtils;

public class CartServiceImpl implements CartService {
    /**
     * Holds the current cart together with the values picked during checkout; the ensure methods
     * treat those values as the ones to push onto the cart.
     */
    private CheckoutState sessionStore;
    /**
     * Performs every server-side cart change. Each call takes a cart and returns the updated one,
     * which only becomes the session cart after it passes through saveCart.
     */
    private pl.quadetor.services.cart.CartService cartUpdates;
    /**
     * Places both plain and BLIK orders from the cart stored just before.
     */
    private OrderRepository orderService;
    /**
     * Supplies the current user for ensureUser and the order methods; the order methods also
     * update the user's marketing agreement through it.
     */
    private UserManager userSession;
    /**
     * Passed to the saveCart step of the mutating chains, to the last step of the order chains and
     * to the payment passthroughs. changeRestaurant and initCartForRestaurant never use it. The
     * remaining continuations run on the Bolts immediate executor, on whichever thread completed
     * the previous task.
     */
    private Executor executor;

    public CartServiceImpl(CheckoutState sessionStore, pl.quadetor.services.cart.CartService cartUpdates,
                           OrderRepository orderService, UserManager userSession,
                           Executor executor) {
        this.sessionStore = sessionStore;
        this.cartUpdates = cartUpdates;
        this.orderService = orderService;
        this.userSession = userSession;
        this.executor = executor;
    }

    /**
     * Sends the session address only when ObjectUtils.objectsEqual finds it differs from the
     * cart's. A match returns the same cart as an already completed task, with no request.
     * ensurePayment, ensureTransport and ensureMessage follow the same rule for their own session
     * value.
     */
    private Task<Cart> ensureAddress(Cart cart) {
        Address address = sessionStore.getAddress();

        if (ObjectUtils.objectsEqual(address, cart.getAddress())) {
            return Task.forResult(cart);
        }
        return cartUpdates.setDeliveryAddress(cart, address);
    }

    private Task<Cart> ensurePayment(Cart cart) {
        Payments.PaymentSettingItem paymentSetting = sessionStore.getPaymentSetting();

        if (ObjectUtils.objectsEqual(paymentSetting, cart.getPaymentMethod())) {
            return Task.forResult(cart);
        }
        return cartUpdates.setPaymentSetting(cart, paymentSetting);
    }

    private Task<Cart> ensureTransport(Cart cart) {
        TransportType transportType = sessionStore.getTransportType();

        if (ObjectUtils.objectsEqual(transportType, cart.getSelectedTransportType())) {
            return Task.forResult(cart);
        }
        return cartUpdates.setTransportType(cart, transportType);
    }

    /**
     * Once loadCart has cleared the session note, the session value here is null. A cart that
     * still carries a message therefore gets setUserNote with null on the next refresh.
     */
    private Task<Cart> ensureMessage(Cart cart) {
        String message = sessionStore.getMessageToRestaurant();

        if (ObjectUtils.objectsEqual(message, cart.getMessageToRestaurant())) {
            return Task.forResult(cart);
        }
        return cartUpdates.setUserNote(cart, message);
    }

    /**
     * Brings the cart in line with the current user and the session values, one step per value.
     * Each step receives the cart returned by the previous one, so later requests see earlier
     * changes. If any request fails, the remaining steps and saveCart are skipped and
     * CheckoutState keeps the previous cart. With a stored cart that already matches everything,
     * no request is made at all.
     */
    @Override
    public Task<Cart> refreshCart() {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return ensureUser(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return ensureMessage(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return ensureTransport(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return ensurePayment(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return ensureAddress(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * The note goes straight to the server while the session's message is left as it was. A later
     * refreshCart replaces the cart's note with the session value whenever the two differ.
     */
    @Override
    public Task<Cart> setUserNote(final String text) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setUserNote(task.getResult(), text);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    @Override
    public Task<Cart> applyPromoCode(final String text) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.applyDiscountCode(task.getResult(), text);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    @Override
    public Task<Cart> setBlikCode(final String blikCode) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setBlikCode(task.getResult(), blikCode);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * The mutating chains end here so that the next loadCurrentCart returns this cart. The write
     * happens before the returned task completes, so continuations that callers chain on see the
     * new cart in CheckoutState.
     */
    private Task<Cart> saveCart(Cart cart) {
        sessionStore.setCart(cart);
        return Task.forResult(cart);
    }

    /**
     * Always sends the user, even when the cart already holds the same one; ensureUser is the
     * variant that skips the request.
     */
    @Override
    public Task<Cart> assignUser(final User user) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setUser(task.getResult(), user);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    @Override
    public Task<Cart> removeDiscountCode() {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.removeDiscountCode(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * Calls the API only when the user differs. Otherwise the user is set on the cart locally,
     * without a request.
     */
    private Task<Cart> ensureUser(Cart cart) {
        User user = userSession.getCurrentUser();

        if (!ObjectUtils.objectsEqual(user, cart.getUser())) {
            return cartUpdates.setUser(cart, user);
        }
        cart.setUser(user);
        return Task.forResult(cart);
    }

    /**
     * Returns the stored cart with no request when one exists. Otherwise it creates a cart for the
     * session restaurant, sets the session address on it and saves it, so the first change on an
     * empty session costs two extra requests. For example, addProduct then makes createCart,
     * setDeliveryAddress and addProduct.
     */
    private Task<Cart> loadCurrentCart() {

        if (sessionStore.hasCart()) {
            return Task.forResult(sessionStore.getCart());
        }

        Restaurant restaurant = sessionStore.getRestaurant();

        return initCartForRestaurant(restaurant);
    }

    @Override
    public Task<Cart> setPaymentMethod(final Payments.PaymentSettingItem paymentSetting) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setPaymentSetting(task.getResult(), paymentSetting);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    @Override
    public Task<Cart> decrementItem(final CartItem item) {
        // Computed from the passed item before the cart loads, not from the item in the stored
        // cart. An item with quantity 1 sends 0, and two calls with the same item object both send
        // the same value.
        final int quantity = item.quantity() - 1;

        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setItemQuantity(task.getResult(), item.id(), quantity);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    @Override
    public Task<Cart> selectBlikApp(final int blikAppId) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setBlikApp(task.getResult(), blikAppId);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * Reads the payment setting after the order has been placed. Only Payments.NEW_CARD calls pay
     * with the confirmation's paymentLink, and the passthrough then replaces the payment result
     * with the confirmation. If pay fails, the returned task fails even though the order already
     * exists. For any other setting the confirmation is returned at once.
     */
    private Task<OrderConfirmation> confirmNewCardPayment(DotpayPaymentHandler paymentHandler,
                                                          final OrderConfirmation confirmation) {

        Payments.PaymentSettingItem paymentSetting = sessionStore.getPaymentSetting();

        if (paymentSetting.equals(Payments.NEW_CARD)) {
            return paymentHandler.pay(confirmation.paymentLink()).onSuccess(new ConfirmationPassthrough(confirmation), executor);
        } else {
            return Task.forResult(confirmation);
        }
    }

    @Override
    public Task<Cart> setTransportType(final TransportType transportType) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setTransportType(task.getResult(), transportType);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * Its side effects run synchronously before any request. For a signed-in user the terms are
     * marked accepted and, if the session agreement is set, the user is updated with marketing
     * agreement true. These stay in place even if the order later fails; a null user skips both.
     */
    @Override
    public Task<OrderConfirmation> placeOrder(final DotpayPaymentHandler paymentHandler, final String blikValidation) {
        // Read once up front, so the user update and the cart request use the same value even if
        // the session changes while the chain runs.
        final boolean marketingAgreement = sessionStore.isMarketingAgreement();
        User currentUser = userSession.getCurrentUser();

        if (currentUser != null) {
            sessionStore.setTermsAccepted(true);

            if (marketingAgreement) {
                userSession.updateUser(currentUser.toBuilder().setMarketingAgreement(true).build());
            }
        }

        // A null validation places a plain order and any other value places a BLIK order with that
        // code; the two chains differ only in that call.
        if (blikValidation == null) {
            return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
                @Override
                public Task<Cart> then(Task<Cart> task) {
                    return cartUpdates.setMarketingAgreement(task.getResult(), marketingAgreement);
                }
            }).onSuccess(new Continuation<Cart, Cart>() {
                @Override
                public Cart then(Task<Cart> task) {
                    // The cart returned by setMarketingAgreement is stored before ordering, so the
                    // session holds it even if placing the order fails.
                    sessionStore.setCart(task.getResult());
                    return task.getResult();
                }
            }).onSuccessTask(new Continuation<Cart, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<Cart> task) {
                    return orderService.placeOrder(task.getResult());
                }
            }).onSuccessTask(new Continuation<OrderConfirmation, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<OrderConfirmation> task) {
                    // Unlike placeOrderWithNewCard, this path follows up with confirmDotpayPayment.
                    return confirmDotpayPayment(paymentHandler, task.getResult());
                }
            }, executor);
        } else {
            return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
                @Override
                public Task<Cart> then(Task<Cart> task) {
                    return cartUpdates.setMarketingAgreement(task.getResult(), marketingAgreement);
                }
            }).onSuccess(new Continuation<Cart, Cart>() {
                @Override
                public Cart then(Task<Cart> task) {
                    sessionStore.setCart(task.getResult());
                    return task.getResult();
                }
            }).onSuccessTask(new Continuation<Cart, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<Cart> task) {
                    return orderService.placeBlikOrder(task.getResult(), blikValidation);
                }
            }).onSuccessTask(new Continuation<OrderConfirmation, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<OrderConfirmation> task) {
                    return confirmDotpayPayment(paymentHandler, task.getResult());
                }
            }, executor);
        }
    }

    /**
     * The chosen time is sent through setPreOrderTime, and the resulting cart is saved like any
     * other change.
     */
    @Override
    public Task<Cart> setDeliveryTime(final DateTime deliveryTime) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setPreOrderTime(task.getResult(), deliveryTime);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * Unlike the other methods, this asks the server for the cart's current state through
     * reloadCart. After the save, the session note is cleared. That last step returns the task it
     * received, so callers still get the saved cart.
     */
    @Override
    public Task<Cart> loadCart() {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.reloadCart(task.getResult());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                sessionStore.setMessageToRestaurant(null);
                return task;
            }
        });
    }

    @Override
    public Task<Cart> addProduct(final Restaurant restaurant, final Product product) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.addProduct(restaurant, task.getResult(), product);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    @Override
    public Task<Cart> addPaybackCard(final PaybackCard paybackCard) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.setPaybackCard(task.getResult(), paybackCard);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * addPaybackCard already saves the updated cart, and the order is then placed from that cart,
     * plain or BLIK, by the same null rule as placeOrder. This path sets no terms or marketing
     * flags and starts no payment afterwards.
     */
    @Override
    public Task<OrderConfirmation> payWithPayback(final PaybackCard paybackCard, final String validation) {
        return addPaybackCard(paybackCard).onSuccessTask(new Continuation<Cart, Task<OrderConfirmation>>() {
            @Override
            public Task<OrderConfirmation> then(Task<Cart> task) {
                return validation == null ? orderService.placeOrder(task.getResult()) : orderService.placeBlikOrder(task.getResult(), validation);
            }
        }, executor);
    }

    @Override
    public Task<Cart> addConfiguredProduct(final Restaurant restaurant, final BaseProduct baseProduct,
                                           final ProductConfiguration productConfiguration) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return cartUpdates.addConfiguredProduct(restaurant, task.getResult(), baseProduct, productConfiguration);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> task) {
                return saveCart(task.getResult());
            }
        }, executor);
    }

    /**
     * Replaces the session cart with a new cart for the restaurant, without reading the old one.
     * No delivery address is set here, unlike initCartForRestaurant; a later refreshCart adds the
     * session address if it differs.
     */
    @Override
    public Task<Cart> changeRestaurant(Restaurant restaurant) {
        return cartUpdates.createCart(restaurant).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return saveCart(cartTask.getResult());
            }
        });
    }

    @Override
    public Task<Cart> incrementItem(final CartItem item) {
        // Same rule as decrementItem, in the other direction: an item with quantity 2 sends 3.
        final int quantity = item.quantity() + 1;
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return cartUpdates.setItemQuantity(cartTask.getResult(), item.id(), quantity);
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return saveCart(cartTask.getResult());
            }
        }, executor);
    }

    /**
     * Products come from order.createOrderConfirmation() and are copied into the current cart,
     * which loadCurrentCart may have to create first.
     */
    @Override
    public Task<Cart> reorder(Order order) {
        return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return cartUpdates.copyProductsFromOrder(cartTask.getResult(), order.createOrderConfirmation());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return saveCart(cartTask.getResult());
            }
        }, executor);
    }

    @Override
    public Task<OrderConfirmation> placeOrderWithNewCard(final DotpayPaymentHandler dotpayPaymentHandler, final String blikValidation) {
        // Same flow as placeOrder, except that it ends in confirmNewCardPayment.
        final boolean marketingAgreement = sessionStore.isMarketingAgreement();
        User currentUser = userSession.getCurrentUser();

        if (currentUser != null) {
            sessionStore.setTermsAccepted(true);

            if (marketingAgreement) {
                userSession.updateUser(currentUser.toBuilder().setMarketingAgreement(true).build());
            }
        }

        if (blikValidation == null) {
            return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
                @Override
                public Task<Cart> then(Task<Cart> cartTask) {
                    return cartUpdates.setMarketingAgreement(cartTask.getResult(), marketingAgreement);
                }
            }).onSuccess(new Continuation<Cart, Cart>() {
                @Override
                public Cart then(Task<Cart> cartTask) {
                    sessionStore.setCart(cartTask.getResult());
                    return cartTask.getResult();
                }
            }).onSuccessTask(new Continuation<Cart, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<Cart> cartTask) {
                    return orderService.placeOrder(cartTask.getResult());
                }
            }).onSuccessTask(new Continuation<OrderConfirmation, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<OrderConfirmation> confirmationTask) {
                    return confirmNewCardPayment(dotpayPaymentHandler, confirmationTask.getResult());
                }
            }, executor);
        } else {
            return loadCurrentCart().onSuccessTask(new Continuation<Cart, Task<Cart>>() {
                @Override
                public Task<Cart> then(Task<Cart> cartTask) {
                    return cartUpdates.setMarketingAgreement(cartTask.getResult(), marketingAgreement);
                }
            }).onSuccess(new Continuation<Cart, Cart>() {
                @Override
                public Cart then(Task<Cart> cartTask) {
                    sessionStore.setCart(cartTask.getResult());
                    return cartTask.getResult();
                }
            }).onSuccessTask(new Continuation<Cart, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<Cart> cartTask) {
                    return orderService.placeBlikOrder(cartTask.getResult(), blikValidation);
                }
            }).onSuccessTask(new Continuation<OrderConfirmation, Task<OrderConfirmation>>() {
                @Override
                public Task<OrderConfirmation> then(Task<OrderConfirmation> confirmationTask) {
                    return confirmNewCardPayment(dotpayPaymentHandler, confirmationTask.getResult());
                }
            }, executor);
        }
    }

    /**
     * Mirrors confirmNewCardPayment, but only Payments.DOTPAY triggers a payment and it goes
     * through startPayment with the confirmation's paymentLink. Any other setting returns the
     * confirmation at once.
     */
    private Task<OrderConfirmation> confirmDotpayPayment(DotpayPaymentHandler paymentHandler,
                                                         final OrderConfirmation confirmation) {
        Payments.PaymentSettingItem paymentSetting = sessionStore.getPaymentSetting();

        if (paymentSetting.equals(Payments.DOTPAY)) {
            return paymentHandler.startPayment(confirmation.paymentLink()).onSuccess(new ConfirmationPassthrough(confirmation), executor);
        } else {
            return Task.forResult(confirmation);
        }
    }

    /**
     * Also called by loadCurrentCart when the session has no cart. The session address is set on
     * the new cart before the save, so if setDeliveryAddress fails, the save is skipped and the
     * session cart is left unchanged.
     */
    @Override
    public Task<Cart> initCartForRestaurant(Restaurant restaurant) {
        return cartUpdates.createCart(restaurant).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return cartUpdates.setDeliveryAddress(cartTask.getResult(), sessionStore.getAddress());
            }
        }).onSuccessTask(new Continuation<Cart, Task<Cart>>() {
            @Override
            public Task<Cart> then(Task<Cart> cartTask) {
                return saveCart(cartTask.getResult());
            }
        });
    }
}
