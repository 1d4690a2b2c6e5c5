/*
 * Makes OrderConfirmation values Parcelable by writing id, payment link and hash as three strings.
 * CREATOR reads them back in the same order.
 */
package pl.quadetor.model.order;

final class AutoValue_OrderConfirmation extends $AutoValue_OrderConfirmation {

    AutoValue_OrderConfirmation(
            String id,
            String paymentLink,
            String hash) {
        super(id, paymentLink, hash);
    }

    public static final Creator<AutoValue_OrderConfirmation> CREATOR = new Creator<AutoValue_OrderConfirmation>() {
        @Override
        public AutoValue_OrderConfirmation createFromParcel(android.os.Parcel in) {
            // The read order must match writeToParcel. A null string read back is rejected by the
            // superclass constructor with a NullPointerException.
            return new AutoValue_OrderConfirmation(
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_OrderConfirmation[] newArray(int size) {
            return new AutoValue_OrderConfirmation[size];
        }
    };

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(paymentLink());
        dest.writeString(hash());
    }

    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
