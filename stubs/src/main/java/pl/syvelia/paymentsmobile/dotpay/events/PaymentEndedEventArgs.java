// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.events;

import pl.syvelia.paymentsmobile.dotpay.model.Json.PaymentResult;
import pl.syvelia.paymentsmobile.dotpay.model.ProcessResult;

/**
 * What PaymentManagerCallback receives: a PaymentResult on success, a ProcessResult on failure
 * (the other one is null).
 */
public class PaymentEndedEventArgs {
    private final PaymentResult paymentResult;
    private final ProcessResult errorResult;

    public PaymentEndedEventArgs(PaymentResult paymentResult, ProcessResult errorResult) {
        this.paymentResult = paymentResult;
        this.errorResult = errorResult;
    }

    public PaymentResult getPaymentResult() {
        return paymentResult;
    }

    public ProcessResult getErrorResult() {
        return errorResult;
    }
}
