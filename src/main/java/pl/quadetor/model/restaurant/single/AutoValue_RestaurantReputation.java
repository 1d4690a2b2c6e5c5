/*
 * Adds Parcel support to RestaurantReputation. writeToParcel writes ordersCount and reviewsCount
 * as ints around the float rating, and CREATOR reads int, float, int back into a new instance.
 */
package pl.quadetor.model.restaurant.single;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RestaurantReputation extends $AutoValue_RestaurantReputation {

    AutoValue_RestaurantReputation(int ordersCount, float rating, int reviewsCount) {
        super(ordersCount, rating, reviewsCount);
    }

    /**
     * Reads ordersCount, rating and reviewsCount in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AutoValue_RestaurantReputation> CREATOR
            = new Parcelable.Creator<AutoValue_RestaurantReputation>() {
        @Override
        public AutoValue_RestaurantReputation createFromParcel(Parcel in) {
            // Argument order matters: the constructor takes ordersCount, rating, reviewsCount,
            // matching the read order. Swapping the two int reads would silently exchange the
            // counts with no error.
            return new AutoValue_RestaurantReputation(
                    in.readInt(),
                    in.readFloat(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_RestaurantReputation[] newArray(int size) {
            return new AutoValue_RestaurantReputation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordersCount());
        parcel.writeFloat(rating());
        parcel.writeInt(reviewsCount());
    }

}
