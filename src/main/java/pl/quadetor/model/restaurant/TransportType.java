package pl.quadetor.model.restaurant;

import java.util.List;

/**
 * How an order reaches the customer. Constants are parceled by name(), so renaming one makes
 * valueOf throw on read.
 */
public enum TransportType {
    DELIVERY,
    TAKEAWAY;

    /**
     * The first listed type, or null when the list is null or empty.
     */
    public static TransportType tryToGetFirstType(List<TransportType> transportTypes) {
        if (transportTypes == null || transportTypes.isEmpty()) {
            return null;
        }
        return transportTypes.get(0);
    }
}
