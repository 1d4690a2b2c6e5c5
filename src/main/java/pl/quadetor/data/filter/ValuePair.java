/*
 * Holds a pair of strings that can travel through Android Parcels. writeToParcel writes first and
 * then second, and the Parcel constructor reads them back in that same order, so the two methods
 * must change together.
 */
package pl.quadetor.data.filter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValuePair implements Parcelable {

    private String first;
    private String second;

    public ValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.first);
        dest.writeString(this.second);
    }

    protected ValuePair(Parcel in) {
        this.first = in.readString();
        this.second = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a ValuePair from a parcel or to
     * allocate a typed array of them.
     */
    public static final Parcelable.Creator<ValuePair> CREATOR = new Parcelable.Creator<ValuePair>() {
        @Override
        public ValuePair createFromParcel(Parcel source) {
            return new ValuePair(source);
        }

        @Override
        public ValuePair[] newArray(int size) {
            return new ValuePair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
