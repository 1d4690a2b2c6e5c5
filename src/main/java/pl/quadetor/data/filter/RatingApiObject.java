/*
 * Holds one order's rating as an order id and three integer scores. Objects can only be made
 * through the nested Builder, since the constructor is private. Callers chain the with... setters
 * in any order, then call build, which copies the builder's current values into a new object.
 */
package pl.quadetor.data.filter;

public class RatingApiObject {
    private String orderId;
    private int overall;
    private int quality;
    private int service;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOverall() {
        return overall;
    }

    public int getQuality() {
        return quality;
    }

    public int getService() {
        return service;
    }

    @Override
    public String toString() {
        return "RatingApiObject{" +
                "orderId='" + orderId + '\'' +
                ", overall=" + overall +
                ", quality=" + quality +
                ", service=" + service +
                '}';
    }

    private RatingApiObject(String orderId, int overall, int quality, int service) {
        this.orderId = orderId;
        this.overall = overall;
        this.quality = quality;
        this.service = service;
    }

    /**
     * Any field left unset keeps its Java default, so build gives a null order id and zero scores
     * for it. build may be called more than once, and each call makes a separate object from the
     * values at that moment.
     */
    public static class Builder {
        private String orderId;
        private int overall;
        private int quality;
        private int service;

        public RatingApiObject.Builder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public RatingApiObject.Builder withQuality(int quality) {
            this.quality = quality;
            return this;
        }

        /**
         * The argument is stored as the service score.
         */
        public RatingApiObject.Builder withService(int timeOfArrival) {
            this.service = timeOfArrival;
            return this;
        }

        public RatingApiObject.Builder withOverall(int overall) {
            this.overall = overall;
            return this;
        }

        public RatingApiObject build() {
            return new RatingApiObject(orderId, overall, quality, service);
        }
    }
}
