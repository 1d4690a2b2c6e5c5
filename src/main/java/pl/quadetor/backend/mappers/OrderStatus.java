package pl.quadetor.backend.mappers;

/**
 * Backend order status.
 */
public enum OrderStatus {


    PENDING,

    NEW,

    CONFIRMED,

    RESTAURANT_CONFIRMED,

    DENIED,

    /**
     * The backend string "timeout" maps here.
     */
    TIMED_OUT,

    WAITING_FOR_PAYMENT,

    PAYMENT_REJECTED,

    CANCELLED,

    /**
     * Returned for statuses the app does not recognize.
     */
    UNKNOWN
}
