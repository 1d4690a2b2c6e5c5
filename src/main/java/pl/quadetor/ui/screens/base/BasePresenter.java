package pl.quadetor.ui.screens.base;

import android.content.Context;

import bolts.Task;

import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.backend.exception.ConnectionException;
import pl.quadetor.backend.exception.HttpException;
import pl.quadetor.checkout.CartService;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.tracking.TrackingEvents;
import pl.quadetor.utils.AlertDialogs;

/**
 * base presenter
 */
public abstract class BasePresenter<T extends BaseViewInterface> implements LifecyclePresenter {
    /**
     * Used only by load() to fetch the cart.
     */
    private CartService cartRepository;
    /**
     * True between resume() and pause(). It is read through isResumed().
     */
    private boolean resumed = false;

    protected T view;
    protected TrackingEvents trackingEvents;

    /**
     * @param view - related view interface
     */
    public BasePresenter(T view, AppComponent appComponent) {
        this.view = view;
        appComponent.getUserManager();
        cartRepository = appComponent.getCartService();
        trackingEvents = appComponent.getTrackingEvents();
    }

    @Override
    public void create() {
    }

    private void onCartLoaded(Cart cart) {
        // After the cart loads, resume() runs again so subclasses refresh the screen. This also
        // sets resumed to true.
        resume();
    }

    /**
     * @return whether the screen is resumed
     */
    protected boolean isResumed() {
        return resumed;
    }

    /**
     * starts Task with callback
     *
     * @param task     Task
     * @param callback callback to invoke with the result
     * @param <Result> result type
     */
    protected <Result> void runAsync(Task<Result> task, BasePresenter.ResultCallback<Result> callback) {
        // The default filter handles nothing, so every error reaches handleError.
        runAsync(task, callback, e -> false);
    }

    /**
     * starts task with loader
     *
     * @param task     Task
     * @param callback callback to invoke with the result
     * @param <Result> result type
     */
    protected <Result> void runWithPizzaLoader(Task<Result> task, BasePresenter.ResultCallback<Result> callback) {
        runWithPizzaLoader(task, callback, e -> false);
    }

    @Override
    public void destroy() {
        this.view = null;
    }

    @Override
    public void load() {
        runWithPizzaLoader(cartRepository.loadCart(), this::onCartLoaded);
    }

    @Override
    public void pause() {
        resumed = false;
    }

    @Override
    public void resume() {
        resumed = true;
    }

    /**
     * starts Task with callback
     *
     * @param task     Task
     * @param callback callback to invoke with the result
     * @param <Result> result type
     */
    protected <Result> void runAsync(Task<Result> task, BasePresenter.ResultCallback<Result> callback, BasePresenter.ExceptionFilter filter) {

        // With no view, after destroy(), the task is not observed, and its result and error are
        // dropped.
        if (view == null) return;

        task.continueWith(t -> {
            // Checked again on completion because destroy() may have cleared the view in the
            // meantime. Late results are then ignored.
            if (view != null) {
                if (t.isFaulted()) {
                    //method that aim is to map exception to readable for user one
                    handleError(t.getError(), filter);
                } else {
                    // A null callback is allowed. The result is then discarded.
                    if (callback != null) {
                        callback.onResult(t.getResult());
                    }
                }
            }
            return null;
        });
    }

    /**
     * start task with pizza loader
     *
     * @param task     Task
     * @param callback callback to invoke with the result
     * @param <Result> result type
     */
    protected <Result> void runWithPizzaLoader(Task<Result> task, BasePresenter.ResultCallback<Result> callback, BasePresenter.ExceptionFilter filter) {
        // Precondition: view is not null. The loader is shown before the task is wrapped.
        view.showLoader(BaseViewInterface.LoaderType.PIZZA);
        // The loader is hidden on success and on failure. The task itself is then handed on, so
        // runAsync still sees a faulted task and sends it to handleError (a rethrown
        // CancellationException, as a payment cancel gives, would cancel it instead).
        task = task.continueWithTask(t -> {
            if (view != null) {
                view.hideLoader();
            }
            return t;
        });
        runAsync(task, callback, filter);
    }

    /**
     * Returns true when the error was shown as a dialog, so it can serve as an ExceptionFilter.
     * The view is cast to Context, so it must be one.
     */
    public boolean handleCartErrorWithDialog(Exception e) {
        if (e instanceof CartExceptionMap.MinimumProductPriceException) {
            AlertDialogs.showProductPriceTooLowError((Context) view);
            return true;
        }
        if (e instanceof CartExceptionMap.AmrestProductEvaluationException) {
            AlertDialogs.showPizzaFestivalMaxQuantityError((Context) view);
            return true;
        }

        return false;

    }

    /**
     * start Task with basket loader
     *
     * @param task     Task
     * @param callback callback to invoke with the result
     * @param <Result> result type
     */
    protected <Result> void runWithBasketLoader(Task<Result> task, BasePresenter.ResultCallback<Result> callback) {
        runWithBasketLoader(task, callback, e -> false);
    }

    /**
     * The server error of a failed task: the call adapter hands an unmapped one as the HttpException
     * itself, a wrapped one is the cause. Null for any other error.
     */
    protected static HttpException httpError(Exception e) {
        Throwable error = e instanceof HttpException ? e : e.getCause();
        return error instanceof HttpException ? (HttpException) error : null;
    }

    /**
     * Order matters. The filter comes first. Then a 401 HTTP cause shows session expired, other
     * HTTP causes show their own dialog, connection errors show no connection, wrong-phone
     * discount codes get their dialog, and anything else gets the generic error.
     */
    private void handleError(Exception e, BasePresenter.ExceptionFilter filter) {
        // ignore exception if handled at task level
        if (filter.isHandled(e))
            return;

        HttpException httpError = httpError(e);
        if (httpError != null) {
            // check if session expired - error code 401 HTTP
            if (httpError.getHttpCode() == 401) {
                view.showSessionExpired();
            } else {
                // A wrong-phone discount error with an HTTP cause still gets its own dialog here.
                if (e instanceof CartExceptionMap.DiscountCodeUsageWrongPhoneNumberException) {
                    view.showDiscountCodeWrongPhone();
                } else {
                    view.showError(e);
                }
            }
        } else if (e instanceof ConnectionException) {
            view.showNoConnection();
        } else if (e instanceof CartExceptionMap.DiscountCodeUsageWrongPhoneNumberException) {
            view.showDiscountCodeWrongPhone();
        } else {
            view.showError(e);
        }
    }

    /**
     * start task with basket loader
     *
     * @param task     Task
     * @param callback callback to invoke with the result
     * @param <Result> result type
     */
    protected <Result> void runWithBasketLoader(Task<Result> task, BasePresenter.ResultCallback<Result> callback, BasePresenter.ExceptionFilter filter) {
        // Same flow as runWithPizzaLoader, but with the basket animation.
        view.showLoader(BaseViewInterface.LoaderType.BASKET);
        task = task.continueWith(t -> {
            if (view != null) {
                view.hideLoader();
            }
            if (t.isFaulted()) {
                throw t.getError();
            } else {
                return t.getResult();
            }
        });
        runAsync(task, callback, filter);
    }

    /**
     * Same as handleCartErrorWithDialog, but the evaluation error gets the generic evaluation
     * dialog.
     */
    public boolean handleCartError(Exception e) {
        if (e instanceof CartExceptionMap.MinimumProductPriceException) {
            AlertDialogs.showProductPriceTooLowError((Context) view);
            return true;
        }
        if (e instanceof CartExceptionMap.AmrestProductEvaluationException) {
            AlertDialogs.showEvaluationError((Context) view);
            return true;
        }

        return false;
    }

    /**
     * Handles only the evaluation error. Returns true when a dialog was shown.
     */
    public boolean handleAmrestError(Exception e) {
        if (e instanceof CartExceptionMap.AmrestProductEvaluationException) {
            AlertDialogs.showEvaluationError((Context) view);
            return true;
        }
        return false;
    }

    /**
     * callback to invoke with the task result.
     *
     * @param <Result> result type
     */
    public interface ResultCallback<Result> {

        void onResult(Result result);
    }

    /**
     * exception filter
     */
    public interface ExceptionFilter {

        /**
         * filter error
         *
         * @param e error to filter
         * @return true if filtered
         */
        boolean isHandled(Exception e);
    }
}
