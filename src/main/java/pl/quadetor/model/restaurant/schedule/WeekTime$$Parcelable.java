/*
 * Converts a WeekTime to and from a Parcel. It writes an identity key and, for an instance new to
 * the parcel, the hour, the day name or null, and the minute. read takes the fields back in
 * exactly that order and assigns them directly, since they are package-private in WeekTime. The
 * IdentityCollection handed in by SchedulePeriod$$Parcelable lets a WeekTime referenced twice in
 * one parcel be written once and restored as a single object.
 */
package pl.quadetor.model.restaurant.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class WeekTime$$Parcelable
    implements Parcelable, ParcelWrapper<WeekTime>
{

    private WeekTime weekTime$$0;
    public final static Creator<WeekTime$$Parcelable> CREATOR = new Creator<WeekTime$$Parcelable>() {


        @Override
        public WeekTime$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new WeekTime$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public WeekTime$$Parcelable[] newArray(int size) {
            return new WeekTime$$Parcelable[size] ;
        }

    }
    ;

    public WeekTime$$Parcelable(WeekTime weekTime$$2) {
        weekTime$$0 = weekTime$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(weekTime$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(WeekTime weekTime$$4, Parcel parcel$$5, int flags, IdentityCollection identity$$1) {
        // getKey returns -1 the first time this instance is seen in the parcel; a repeat writes
        // only its earlier key.
        int identityHash$$1 = identity$$1.getKey(weekTime$$4);
        if (identityHash$$1 != -1) {
            parcel$$5.writeInt(identityHash$$1);
            return;
        }
        parcel$$5 .writeInt(identity$$1.put(weekTime$$4));
        parcel$$5 .writeInt(weekTime$$4 .hour);
        if (weekTime$$4 .day == null) {
            parcel$$5 .writeString(null);
        }
         else {
            parcel$$5 .writeString(weekTime$$4 .day.name());
        }
        parcel$$5 .writeInt(weekTime$$4 .minute);
    }

    public static WeekTime read(Parcel parcel$$6, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$6 .readInt();
        // A known, reserved key means this WeekTime is still being read further up the chain, so
        // it throws. A known, finished key returns the shared instance.
        if (identity$$2 .containsKey(identity$$3)) {
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((WeekTime) identity$$2 .get(identity$$3));
        }
        int identity$$1 = identity$$2 .reserve();
        WeekTime weekTime$$3 = new WeekTime();
        // The empty instance fills the reserved slot before any field is read.
        identity$$2 .put(identity$$1, weekTime$$3);
        weekTime$$3 .hour = parcel$$6 .readInt();
        String day$$0 = parcel$$6 .readString();
        WeekDay day$$3;
        if (day$$0 == null) {
            day$$3 = null;
        }
         else {
            // Throws IllegalArgumentException if the name matches no WeekDay constant.
            day$$3 = WeekDay.valueOf(day$$0);
        }
        weekTime$$3 .day = day$$3;
        weekTime$$3 .minute = parcel$$6 .readInt();
        identity$$2 .put(identity$$3, weekTime$$3);
        return weekTime$$3;
    }

    @Override
    public WeekTime getParcel() {
        return weekTime$$0;
    }

}
