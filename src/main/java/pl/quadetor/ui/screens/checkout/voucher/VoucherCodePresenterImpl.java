/*
 * Validates a discount code and applies it for the voucher screen. The activity feeds each text
 * change to setCode and calls submitCode on save. An empty code is rejected locally; any other
 * code goes to the cart service behind the pizza loader. On success the code is tracked, stored in
 * the checkout state and handed to the view. Known rejection exceptions become the matching view
 * error through a lookup table built in the constructor.
 */
package pl.quadetor.ui.screens.checkout.voucher;

import java.util.HashMap;
import java.util.Map;

import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.checkout.CartService;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeException;
import pl.quadetor.backend.exception.CartExceptionMap.InvalidDiscountCodeForCartValueException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeForCityException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeForFoodTypeException;
import pl.quadetor.backend.exception.CartExceptionMap.InvalidDiscountCodeForPaymentException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeForPlatformException;
import pl.quadetor.backend.exception.CartExceptionMap.InvalidDiscountCodeForRestaurantException;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class VoucherCodePresenterImpl extends BasePresenter<VoucherCodeView> implements VoucherCodePresenter {

    // Discount-code errors mapped to the view message shown for each of them
    private Map<Class<? extends Exception>, Runnable> exceptionActions = new HashMap<>();

    /**
     * Holds the trimmed latest input. It starts empty, so a submit before any typing shows the
     * invalid code error.
     */
    private String code;
    private final CheckoutState cartStorage;
    private final CartService cartService;

    VoucherCodePresenterImpl(VoucherCodeView view, AppComponent appComponent) {
        super(view, appComponent);

        // The lambdas read this.view only when they run, so each uses the view as it is at error
        // time; each exception class maps to exactly one view method.
        exceptionActions.put(InvalidDiscountCodeException.class,
                () -> this.view.showInvalidCodeError());
        exceptionActions.put(CartExceptionMap.DiscountCodeExpiredException.class,
                () -> this.view.showExpiredError());
        exceptionActions.put(CartExceptionMap.DiscountCodeOnlyForAcquisitionException.class,
                () -> this.view.showAcquisitionOnlyError());
        exceptionActions.put(InvalidDiscountCodeForFoodTypeException.class,
                () -> this.view.showInvalidFoodTypeError());
        exceptionActions.put(InvalidDiscountCodeForCityException.class,
                () -> this.view.showInvalidCityError());
        exceptionActions.put(InvalidDiscountCodeForPlatformException.class,
                () -> this.view.showInvalidPlatformError());
        exceptionActions.put(CartExceptionMap.DiscountCodeUsageLimitReachedException.class,
                () -> this.view.showUsageLimitError());
        exceptionActions.put(InvalidDiscountCodeForCartValueException.class,
                () -> this.view.showMinCartValueError());
        exceptionActions.put(InvalidDiscountCodeForRestaurantException.class,
                () -> this.view.showInvalidForRestaurantError());
        // Payment rejections reuse the generic not-applicable message.
        exceptionActions.put(InvalidDiscountCodeForPaymentException.class,
                () -> this.view.showNotApplicableError());

        code = "";

        cartStorage = appComponent.getCheckoutState();
        cartService = appComponent.getCartService();
    }

    // Returns true when the exception is a known discount-code error and was shown
    private boolean handleError(String code, Exception e) {
        // Lookup is by exact runtime class, so a subclass of a mapped exception, or any other
        // error, is not handled here and the method returns false.
        Runnable action = exceptionActions.get(e.getClass());
        if (action != null) {
            action.run();
            // Failures are tracked only when a mapped message was shown, and the cart used is the
            // one currently held in the checkout state.
            trackingEvents.onCouponFailed(code, cartStorage.getCart(), e);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void create() {
        super.create();
    }

    @Override public void setCode(String text) {
        // For example, "  SUMMER10 " is stored as "SUMMER10", and input of only spaces becomes
        // empty.
        code = text.trim();
        view.clearCodeError();
    }

    @Override public void submitCode() {
        // An empty code never reaches the cart service; the field error is shown instead.
        if (code.isEmpty()) {
            view.showInvalidCodeError();
        } else {
            // The success callback tracks the applied coupon first and then saves the code through
            // setMessageToRestaurant. It calls the view last because onVoucherApplied closes the
            // screen.
            runWithPizzaLoader(cartService.applyPromoCode(code),
                    cart -> {
                        trackingEvents.onCouponApplied(code, cart);
                        cartStorage.setMessageToRestaurant(code);
                        view.onVoucherApplied(code, cart);
                    }, e -> handleError(code, e));
        }
    }
}
