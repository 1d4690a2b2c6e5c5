// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model;

import java.util.Map;

/** Data of one payment: shop id, amount, description, currency and the optional extras. */
public class PaymentInformation {
    private final String merchantId;
    private final double amount;
    private final String description;
    private final String currency;
    private String urlc;
    private String control;
    private Map<String, String> senderInformation;

    public PaymentInformation(String merchantId, double amount, String description, String currency) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.description = description;
        this.currency = currency;
    }

    public void setUrlc(String urlc) {
        this.urlc = urlc;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setSenderInformation(Map<String, String> senderInformation) {
        this.senderInformation = senderInformation;
    }
}
