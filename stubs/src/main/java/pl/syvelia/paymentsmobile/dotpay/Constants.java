// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay;

/**
 * Base URLs read by DotPayInvoker. The stand-in never sends a request, so both point to a
 * placeholder host that cannot resolve.
 */
public final class Constants {
    public static final String DOT_PAY_WEB_PAYMENT_URL_TEST = "https://payments.invalid/test/";
    public static final String DOT_PAY_WEB_PAYMENT_URL_RELEASE = "https://payments.invalid/";

    private Constants() {
    }
}
