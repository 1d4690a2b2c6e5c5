/*
 * Adds Parcel support to FoodType. writeToParcel writes id as an int and name as a string, and
 * CREATOR reads them in that order into a new instance through the constructor, which also rejects
 * a null name.
 */
package pl.quadetor.model.restaurant.single;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FoodType extends $AutoValue_FoodType {

    AutoValue_FoodType(int id, String name) {
        super(id, name);
    }

    /**
     * Reads id, then name, the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AutoValue_FoodType> CREATOR
            = new Parcelable.Creator<AutoValue_FoodType>() {
        @Override
        public AutoValue_FoodType createFromParcel(Parcel in) {
            return new AutoValue_FoodType(
                    in.readInt(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_FoodType[] newArray(int size) {
            return new AutoValue_FoodType[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing with file descriptors is written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id());
        parcel.writeString(name());
    }

}
