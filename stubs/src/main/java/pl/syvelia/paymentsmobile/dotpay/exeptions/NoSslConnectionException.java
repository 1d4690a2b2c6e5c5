// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.exeptions;

public class NoSslConnectionException extends Exception {

    public NoSslConnectionException(String message) {
        super(message);
    }
}
