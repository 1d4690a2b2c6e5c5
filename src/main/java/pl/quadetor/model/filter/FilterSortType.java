/*
 * Lists the four sort orders. Each one pairs a string resource id for display with a tracking
 * name. FilterList uses POPULARITY as its default and as the value it resets to.
 */
package pl.quadetor.model.filter;

import pl.quadetor.R;

public enum FilterSortType {
    POPULARITY(R.string.activityFilter_sortByPopularity, "popularity"),
    RATING(R.string.activityFilter_sortByRating, "rating"),
    DELIVERY_COST(R.string.activityFilter_sortByDeliveryCost, "delivery_cost"),
    DISTANCE(R.string.activityFilter_sortByDeliveryDistance, "distance");

    /**
     * Holds a string resource id, not text, despite the field name.
     */
    private final int name;
    private final String trackingName;

    FilterSortType(int name, String trackingName) {
        this.name = name;
        this.trackingName = trackingName;
    }

    public int getName() {
        return name;
    }

    public String getTrackingName() {
        return trackingName;
    }
}
