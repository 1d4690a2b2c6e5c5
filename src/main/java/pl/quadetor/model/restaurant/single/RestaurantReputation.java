/*
 * Declares a restaurant's order count, rating and review count as abstract Parcelable accessors,
 * and builder() returns a $AutoValue_RestaurantReputation.Builder for creating instances.
 */
package pl.quadetor.model.restaurant.single;

import android.os.Parcelable;

public abstract class RestaurantReputation implements Parcelable {

    public abstract int ordersCount();

    public abstract float rating();

    public abstract int reviewsCount();

    public static Builder builder() {
        return new $AutoValue_RestaurantReputation.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setOrdersCount(int ordersCount);

        public abstract Builder setRating(float rating);

        public abstract Builder setReviewsCount(int reviewsCount);

        public abstract RestaurantReputation build();
    }
}
