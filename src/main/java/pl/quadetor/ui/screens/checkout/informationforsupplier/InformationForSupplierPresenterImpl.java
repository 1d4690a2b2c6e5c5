/*
 * Keeps the current supplier comment. It loads the comment from checkout state in create and
 * stores a trimmed copy on each edit. On save it checks the length locally, then sends the comment
 * to the cart service and finishes the view on success. Errors are reported through the view's two
 * error methods.
 */
package pl.quadetor.ui.screens.checkout.informationforsupplier;

import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.checkout.CartService;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class InformationForSupplierPresenterImpl extends BasePresenter<InformationForSupplierView> implements InformationForSupplierPresenter {

    private final CartService cartService;
    private InputValidator validator = InputValidator.getInstance();
    private final CheckoutState localStorage;
    private String comment;

    InformationForSupplierPresenterImpl(InformationForSupplierView view, AppComponent injector) {
        super(view, injector);
        cartService = injector.getCartService();
        localStorage = injector.getCheckoutState();
    }

    @Override
    public void saveMessage() {
        // A comment over the maximum length never reaches the cart service.
        if (validator.isWithinMaxLength(comment)) {
            // The error handler returns true only for InvalidCommentException, meaning it dealt
            // with the error itself. Any other error returns false and is left to
            // runWithPizzaLoader.
            runWithPizzaLoader(cartService.setUserNote(comment), cart -> {
                // The returned message is the trimmed comment held by the presenter, not the raw
                // field text.
                view.finishWithMessage(comment);
            }, e -> {
                if (e instanceof CartExceptionMap.InvalidCommentException) {
                    view.showInvalidCommentError();
                    return true;
                } else {
                    return false;
                }
            });
        } else {
            view.showCommentTooLongError();
        }
    }

    @Override
    public void create() {
        super.create();
        comment = localStorage.getMessageToRestaurant();
        // A missing stored message becomes "", so the field and the later length check get a
        // non-null string.
        if (comment == null) {
            comment = "";
        }
        view.setMessageText(comment);
    }

    @Override
    public void onMessageChanged(String message) {
        // "  ring twice " is stored as "ring twice", while the field still shows the spaces. Every
        // edit also clears a shown error.
        comment = message.trim();
        view.clearError();
    }
}
