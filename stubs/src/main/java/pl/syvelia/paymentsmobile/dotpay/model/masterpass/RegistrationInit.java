// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model.masterpass;

/** Gson body wrapping the MSISDN that starts a Masterpass registration. */
public class RegistrationInit {
    private final String msisdn;

    public RegistrationInit(String msisdn) {
        this.msisdn = msisdn;
    }
}
