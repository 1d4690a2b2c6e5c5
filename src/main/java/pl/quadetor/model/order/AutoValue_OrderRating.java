/*
 * Makes OrderRating values Parcelable. It writes the three scores as ints, then a presence flag,
 * then the comment only if one exists. CREATOR reads the fields back in that exact order.
 */
package pl.quadetor.model.order;

final class AutoValue_OrderRating extends $AutoValue_OrderRating {

    AutoValue_OrderRating(
            int overallRating,
            int qualityRating,
            int serviceRating,
            String comment) {
        super(overallRating, qualityRating, serviceRating, comment);
    }

    public static final Creator<AutoValue_OrderRating> CREATOR = new Creator<AutoValue_OrderRating>() {
        @Override
        public AutoValue_OrderRating createFromParcel(android.os.Parcel in) {
            return new AutoValue_OrderRating(
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    (in.readInt() == 0) ? in.readString() : null);
        }

        @Override
        public AutoValue_OrderRating[] newArray(int size) {
            return new AutoValue_OrderRating[size];
        }
    };

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(overallRating());
        dest.writeInt(qualityRating());
        dest.writeInt(serviceRating());
        // A null comment is written as the flag 1 alone. For example, scores 5, 4 and 3 with
        // comment "Great" are written as 5, 4, 3, 0, "Great", and with no comment as 5, 4, 3, 1.
        if (comment() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(comment());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
