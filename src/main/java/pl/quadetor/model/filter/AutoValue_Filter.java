/*
 * Makes Filter values Parcelable by writing name, label and then an optional tracking name.
 * CREATOR reads them back in exactly the same order.
 */
package pl.quadetor.model.filter;

final class AutoValue_Filter extends $AutoValue_Filter {

    AutoValue_Filter(
            String name,
            String label,
            String trackingName) {
        super(name, label, trackingName);
    }

    public static final Creator<AutoValue_Filter> CREATOR = new Creator<AutoValue_Filter>() {
        @Override
        public AutoValue_Filter createFromParcel(android.os.Parcel in) {
            // The int read before the third string is a presence flag. 0 means a tracking name
            // follows; any other value yields null and no further string is read.
            return new AutoValue_Filter(
                    in.readString(),
                    in.readString(),
                    (in.readInt() == 0) ? in.readString() : null);
        }

        @Override
        public AutoValue_Filter[] newArray(int size) {
            return new AutoValue_Filter[size];
        }
    };

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(name());
        dest.writeString(label());
        // Writes 1 and nothing more for a null trackingName. For example, "discounts" is written
        // as name, label, 0, "discounts".
        if (trackingName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(trackingName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
