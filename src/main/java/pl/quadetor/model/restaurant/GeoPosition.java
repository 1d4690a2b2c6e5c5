package pl.quadetor.model.restaurant;

import android.os.Parcelable;

/**
 * A point on the map in degrees. The JSON "coordinates" array lists longitude first; the builder
 * takes each by name, so the order cannot be swapped here.
 */
public abstract class GeoPosition implements Parcelable {

    public abstract double latitude();

    public abstract double longitude();

    public static Builder builder() {
        return new $AutoValue_GeoPosition.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setLatitude(double latitude);

        public abstract Builder setLongitude(double longitude);

        public abstract GeoPosition build();
    }
}
