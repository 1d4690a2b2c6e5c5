/*
 * Lists ten error cases, each a constant with no fields or behavior of its own.
 */
package pl.quadetor.ui.dialog;

public enum ErrorType {
    NO_USER,
    NO_ADDRESS,
    NO_TRANSPORT,
    NO_PAYMENT,
    NO_TERMS,
    BLIK_TOO_SHORT,
    BLIK_INVALID,
    PREORDER_HOUR,
    PAYMENT_ERROR_FOR_DISCOUNT,
    PAYMENT_ERROR_FOR_NEW_CARD,
}
