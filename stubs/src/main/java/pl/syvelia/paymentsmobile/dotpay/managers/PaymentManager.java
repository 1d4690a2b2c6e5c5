// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import pl.syvelia.paymentsmobile.dotpay.enums.ProcessResultType;
import pl.syvelia.paymentsmobile.dotpay.events.ChannelFilterCallback;
import pl.syvelia.paymentsmobile.dotpay.events.ExternalCardRegisteredCallback;
import pl.syvelia.paymentsmobile.dotpay.events.PaymentEndedEventArgs;
import pl.syvelia.paymentsmobile.dotpay.events.PaymentManagerCallback;
import pl.syvelia.paymentsmobile.dotpay.model.Json.PaymentResult;
import pl.syvelia.paymentsmobile.dotpay.model.PaymentCardInfo;
import pl.syvelia.paymentsmobile.dotpay.model.PaymentInformation;
import pl.syvelia.paymentsmobile.dotpay.model.ProcessResult;

/**
 * Process-wide payment manager. In this stand-in no payment screen is shown and nothing is sent:
 * initialize(context, paymentInformation) reports, on the main looper, that the payment was not
 * made (onPaymentFailure with a ProcessResult of type CANCELED, both messages null), as the SDK
 * does when the user leaves the payment form. Only a test's call to
 * setNextPaymentResultForTests can make the next payment end otherwise. The channel filter is
 * stored but not invoked (the stand-in has no channel list).
 */
public class PaymentManager {
    private static PaymentManager instance;

    /** Test-only override for the next payment; null means the default (CANCELED). */
    private static ProcessResultType nextPaymentResultForTests;
    private static long lastDbId;

    private final List<PaymentCardInfo> paymentCards = new ArrayList<>();
    private PaymentManagerCallback paymentManagerCallback;
    private ChannelFilterCallback channelFilterCallback;
    private ExternalCardRegisteredCallback externalCardRegisteredCallback;
    private String applicationVersion;
    private String externalCustomerId;
    private boolean secureFlagOnWindows;
    private boolean cvvConcealed;
    private boolean oneClickEnabled;

    private PaymentManager() {
    }

    public static synchronized PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    /**
     * FOR TESTS ONLY: the app never calls this. Makes the next payment started with initialize end
     * with the given type (SUCCESS -> onPaymentSuccess with a PaymentResult carrying a new dbId,
     * any other type -> onPaymentFailure with a ProcessResult of that type). It applies to one
     * payment only; afterwards payments are cancelled again. Passing null restores the default.
     */
    public static synchronized void setNextPaymentResultForTests(ProcessResultType type) {
        nextPaymentResultForTests = type;
    }

    public void enableSecureFlagOnWindows(boolean enable) {
        this.secureFlagOnWindows = enable;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setCvvConcealed(boolean cvvConcealed) {
        this.cvvConcealed = cvvConcealed;
    }

    public void setOneClickEnabled(boolean oneClickEnabled) {
        this.oneClickEnabled = oneClickEnabled;
    }

    /** A copy of the stored cards; empty unless cards were registered through setExternalCreditCards. */
    public List<PaymentCardInfo> getPaymentCardList() {
        return new ArrayList<>(paymentCards);
    }

    public void removeCreditCard(PaymentCardInfo card) {
        paymentCards.remove(card);
    }

    /** Replaces the stored cards with the given ones for that customer id. */
    public void setExternalCreditCards(List<PaymentCardInfo> cards, String customerId, boolean isDefault) {
        paymentCards.clear();
        if (cards != null) {
            paymentCards.addAll(cards);
        }
        this.externalCustomerId = customerId;
    }

    public void setPaymentManagerCallback(PaymentManagerCallback paymentManagerCallback) {
        this.paymentManagerCallback = paymentManagerCallback;
    }

    public void setChannelFilterCallback(ChannelFilterCallback channelFilterCallback) {
        this.channelFilterCallback = channelFilterCallback;
    }

    public void setExternalCardRegisteredCallback(ExternalCardRegisteredCallback externalCardRegisteredCallback) {
        this.externalCardRegisteredCallback = externalCardRegisteredCallback;
    }

    /**
     * Starts a payment. The outcome (CANCELED unless a test set another one) is delivered to the
     * callback installed at this moment, on the main looper after this call returns.
     */
    public void initialize(Context context, PaymentInformation paymentInformation) {
        final ProcessResultType type;
        synchronized (PaymentManager.class) {
            type = nextPaymentResultForTests == null ? ProcessResultType.CANCELED : nextPaymentResultForTests;
            nextPaymentResultForTests = null;
        }
        final PaymentManagerCallback callback = paymentManagerCallback;
        if (callback == null) {
            return;
        }
        final PaymentEndedEventArgs args;
        if (type == ProcessResultType.SUCCESS) {
            args = new PaymentEndedEventArgs(new PaymentResult(nextDbId()), null);
        } else {
            args = new PaymentEndedEventArgs(null, new ProcessResult(type));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (type == ProcessResultType.SUCCESS) {
                    callback.onPaymentSuccess(args);
                } else {
                    callback.onPaymentFailure(args);
                }
            }
        });
    }

    private static synchronized long nextDbId() {
        return ++lastDbId;
    }
}
