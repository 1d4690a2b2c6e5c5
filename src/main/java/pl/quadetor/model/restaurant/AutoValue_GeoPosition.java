/*
 * Adds Parcel support to the GeoPosition value. writeToParcel writes the two coordinates as
 * doubles, and CREATOR reads them back into a new instance, so a field added to one side must be
 * added to the other at the same position.
 */
package pl.quadetor.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_GeoPosition extends $AutoValue_GeoPosition {

    AutoValue_GeoPosition(double latitude, double longitude) {
        super(latitude, longitude);
    }

    /**
     * Reads latitude, then longitude, the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AutoValue_GeoPosition> CREATOR
            = new Parcelable.Creator<AutoValue_GeoPosition>() {
        @Override
        public AutoValue_GeoPosition createFromParcel(Parcel in) {
            return new AutoValue_GeoPosition(
                    in.readDouble(),
                    in.readDouble()
            );
        }

        @Override
        public AutoValue_GeoPosition[] newArray(int size) {
            return new AutoValue_GeoPosition[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(latitude());
        parcel.writeDouble(longitude());
    }

}
