// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model.Json;

/** Gson body of a finished payment operation. */
public class PaymentResult {
    private long dbId;

    public PaymentResult() {
    }

    public PaymentResult(long dbId) {
        this.dbId = dbId;
    }

    public long getDbId() {
        return dbId;
    }
}
