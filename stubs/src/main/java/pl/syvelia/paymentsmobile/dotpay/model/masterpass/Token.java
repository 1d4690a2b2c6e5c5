// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.model.masterpass;

/** Gson body wrapping a token UUID. */
public class Token {
    private final String tokenUUID;

    public Token(String tokenUUID) {
        this.tokenUUID = tokenUUID;
    }
}
