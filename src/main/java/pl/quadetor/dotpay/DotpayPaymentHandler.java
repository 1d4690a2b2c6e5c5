/*
 * Runs a Dotpay payment through the manager from PaymentManager.getInstance() and exposes the
 * outcome as a bolts Task. Each payment call does four things in order: it parses the order query
 * string into PaymentInformation, adjusts saved-card and one-click settings, registers callbacks
 * that complete a TaskCompletionSource, and finally calls initialize. The callbacks are set on the
 * shared manager, so each call replaces those installed by the previous one. toException turns the
 * manager's failure results into the exception types callers receive. customerId is state shared
 * between toPaymentInformation, which writes it, and pay, which reads it.
 */
package pl.quadetor.dotpay;

import android.app.Activity;

import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import pl.syvelia.paymentsmobile.dotpay.enums.ProcessResultType;
import pl.syvelia.paymentsmobile.dotpay.events.ChannelFilterCallback;
import pl.syvelia.paymentsmobile.dotpay.events.PaymentEndedEventArgs;
import pl.syvelia.paymentsmobile.dotpay.events.PaymentManagerCallback;
import pl.syvelia.paymentsmobile.dotpay.managers.PaymentManager;
import pl.syvelia.paymentsmobile.dotpay.model.Json.Channel;
import pl.syvelia.paymentsmobile.dotpay.model.PaymentCardInfo;
import pl.syvelia.paymentsmobile.dotpay.model.PaymentInformation;
import pl.syvelia.paymentsmobile.dotpay.model.ProcessResult;
import pl.quadetor.App;
import pl.quadetor.BuildConfig;
import pl.quadetor.R;
import pl.quadetor.backend.exception.ConnectionException;

public class DotpayPaymentHandler {
    private Activity activity;
    private PaymentManager paymentManager;
    private String customerId;
    private String currency;

    /**
     * The version and concealed-CVV settings are applied to the manager once per handler, not once
     * per payment.
     */
    public DotpayPaymentHandler(Activity activity, String currency) {
        this.activity = activity;
        this.currency = currency;
        paymentManager = PaymentManager.getInstance();
        paymentManager.setApplicationVersion(BuildConfig.VERSION_NAME);
        paymentManager.setCvvConcealed(true);
    }

    public Task<SuccessResult> pay(String paymentParameters) {

        // toPaymentInformation also overwrites the customerId field, so it must run before the
        // check below reads it.
        PaymentInformation paymentInformation = toPaymentInformation(new PaymentParameters(paymentParameters, currency));

        // With no customer id (null or empty), every stored card is removed and one-click is
        // switched off.
        if (customerId == null || customerId.isEmpty()) {
            // reset saved credit cards
            List<PaymentCardInfo> cardList = paymentManager.getPaymentCardList();
            if (cardList.size() > 0) {
                for (PaymentCardInfo card : cardList) {
                    paymentManager.removeCreditCard(card);
                }
            }
            // disable oneClick
            paymentManager.setOneClickEnabled(false);
        } else {
            // With a customer id, the external card list for that customer is set to an empty list
            // and one-click is enabled.
            paymentManager.setExternalCreditCards(new ArrayList<>(), customerId, true);
            paymentManager.setOneClickEnabled(true);
        }

        final TaskCompletionSource<SuccessResult> source = new TaskCompletionSource<>();
        paymentManager.setPaymentManagerCallback(new PaymentManagerCallback() {
            @Override
            public void onPaymentSuccess(PaymentEndedEventArgs results) {
                final SuccessResult successResult = new SuccessResult(results.getPaymentResult().getDbId());
                // trySetResult and trySetError complete the task at most once, and later attempts
                // are ignored. For example, a failure reported after the channel filter has
                // already failed the task has no effect.
                source.trySetResult(successResult);
            }

            @Override
            public void onPaymentFailure(PaymentEndedEventArgs errors) {
                final ProcessResult errorResult = errors.getErrorResult();
                Exception exception = toException(errorResult);
                source.trySetError(exception);
            }
        });

        paymentManager.setExternalCardRegisteredCallback(cardInfo -> {
        });

        paymentManager.setChannelFilterCallback(new ChannelFilterCallback() {
            @Override
            public List filter(List channelList) {
                List<Channel> filteredList = new ArrayList<>();
                for (Object aChannelList : channelList) {
                    Channel channel = (Channel) aChannelList;
                    // Only channels whose id equals 248 are kept.
                    if (channel.id == 248) {
                        filteredList.add(channel);
                    }
                }
                // If there are zero matches or several, the task fails with APPLICATION_ERROR,
                // which toException maps to a CancellationException. The filtered list is still
                // returned to the manager.
                if (filteredList.size() != 1) {
                    source.trySetError(toException(new ProcessResult(ProcessResultType.APPLICATION_ERROR)));
                }
                return filteredList;
            }
        });

        // initialize comes last so that every callback registered above is in place before the
        // manager starts.
        paymentManager.initialize(activity, paymentInformation);
        return source.getTask();
    }

    public static class SuccessResult {
        SuccessResult(long dbId) {
        }
    }

    /**
     * Unlike pay, this ignores the customer id: it always removes stored cards, disables
     * one-click, and offers every channel through PassThroughChannelFilter.
     */
    public Task<SuccessResult> startPayment(String orderInfoFromServer) {
        PaymentParameters paymentParameters = new PaymentParameters(orderInfoFromServer, currency);
        final TaskCompletionSource<SuccessResult> source = new TaskCompletionSource<>();

        // reset saved credit cards
        List<PaymentCardInfo> cardList = paymentManager.getPaymentCardList();
        if (cardList.size() > 0) {
            for (PaymentCardInfo card : cardList) {
                paymentManager.removeCreditCard(card);
            }
        }

        paymentManager.setOneClickEnabled(false);

        paymentManager.setPaymentManagerCallback(new PaymentManagerCallback() {
            @Override
            public void onPaymentSuccess(PaymentEndedEventArgs results) {
                final SuccessResult successResult = new SuccessResult(results.getPaymentResult().getDbId());
                // setResult and setError, unlike the try variants used in pay, throw if the task
                // has already been completed.
                source.setResult(successResult);
            }

            @Override
            public void onPaymentFailure(PaymentEndedEventArgs errors) {
                final ProcessResult errorResult = errors.getErrorResult();
                Exception exception = toException(errorResult);
                source.setError(exception);
            }
        });

        paymentManager.setChannelFilterCallback(PassThroughChannelFilter.INSTANCE);

        paymentManager.initialize(activity, toPaymentInformation(paymentParameters));
        return source.getTask();
    }

    /**
     * The message falls back from getMessage to getErrorMessage and then to the generic
     * payment-failed string resource. For example, an empty message with error message "timeout"
     * yields "timeout".
     */
    private Exception toException(ProcessResult errorResult) {
        String message = errorResult.getMessage();
        if (message == null || message.isEmpty()) {
            message = errorResult.getErrorMessage();
            if (message == null || message.isEmpty()) {
                message = App.getStringResource(R.string.activityCheckout_errorPaymentFailed);
            }
        }
        switch (errorResult.getProcessResultType()) {
            case CONNECTION_ERROR:
                // The resolved message is not passed on; callers get a plain ConnectionException.
                return new ConnectionException();
            case APPLICATION_ERROR:
            case CANCELED:
                // Both application errors and user cancellation surface as CancellationException,
                // so callers cannot tell them apart by type.
                return new CancellationException(message);
            default:
                return new DotpayPaymentException(message);
        }
    }

    /**
     * Uses the build's shop id together with the parsed amount, description and currency. Sender
     * information is every query key except control, currency, cost and description.
     */
    private PaymentInformation toPaymentInformation(PaymentParameters paymentParameters) {
        PaymentInformation paymentInformation = new PaymentInformation(BuildConfig.DOTPAY_SHOP_ID, paymentParameters.getAmount(), paymentParameters.getDescription(), paymentParameters.getCurrency());
        paymentInformation.setUrlc(paymentParameters.getUrlc());
        paymentInformation.setControl(paymentParameters.getControl());
        paymentInformation.setUrlc(paymentParameters.getUrlc());
        paymentInformation.setSenderInformation(paymentParameters.getExtraParams());
        customerId = paymentParameters.getCustomerId();
        return paymentInformation;
    }


}
