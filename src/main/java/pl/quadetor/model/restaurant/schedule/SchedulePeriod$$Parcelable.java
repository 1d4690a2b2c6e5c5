/*
 * Converts a SchedulePeriod to and from a Parcel. It writes an identity key and, for an instance
 * new to the parcel, the open and then the close WeekTime, both through WeekTime$$Parcelable with
 * the shared IdentityCollection. A WeekTime instance shared between periods is therefore written
 * once and read back as one object.
 */
package pl.quadetor.model.restaurant.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class SchedulePeriod$$Parcelable
    implements Parcelable, ParcelWrapper<SchedulePeriod>
{

    private SchedulePeriod schedulePeriod$$0;
    public final static Creator<SchedulePeriod$$Parcelable> CREATOR = new Creator<SchedulePeriod$$Parcelable>() {


        @Override
        public SchedulePeriod$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each parcel read starts with a new IdentityCollection.
            return new SchedulePeriod$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public SchedulePeriod$$Parcelable[] newArray(int size) {
            return new SchedulePeriod$$Parcelable[size] ;
        }

    }
    ;

    public SchedulePeriod$$Parcelable(SchedulePeriod schedulePeriod$$2) {
        schedulePeriod$$0 = schedulePeriod$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(schedulePeriod$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(SchedulePeriod schedulePeriod$$4, Parcel parcel$$5, int flags, IdentityCollection identity$$1) {
        // -1 means this is the first occurrence in the parcel. Otherwise only the existing key is
        // written.
        int identityHash$$1 = identity$$1.getKey(schedulePeriod$$4);
        if (identityHash$$1 != -1) {
            parcel$$5.writeInt(identityHash$$1);
            return;
        }
        parcel$$5 .writeInt(identity$$1.put(schedulePeriod$$4));
        // Open must be written before close, because read passes the two to the constructor in
        // that order.
        pl.quadetor.model.restaurant.schedule.WeekTime$$Parcelable.write(schedulePeriod$$4 .getOpen(), parcel$$5, flags, identity$$1);
        pl.quadetor.model.restaurant.schedule.WeekTime$$Parcelable.write(schedulePeriod$$4 .getClose(), parcel$$5, flags, identity$$1);
    }

    public static SchedulePeriod read(Parcel parcel$$6, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$6 .readInt();
        // A known key returns the period already read. If that key is still reserved, this
        // period's own reading led back to it, which is a loop and throws.
        if (identity$$2 .containsKey(identity$$3)) {
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SchedulePeriod) identity$$2 .get(identity$$3));
        }
        // Unlike Schedule, the slot stays reserved while both WeekTimes are read, because the
        // period can only be constructed after them. Java evaluates arguments left to right, so
        // open is read before close.
        int identity$$1 = identity$$2 .reserve();
        SchedulePeriod schedulePeriod$$3 = new SchedulePeriod((WeekTime) pl.quadetor.model.restaurant.schedule.WeekTime$$Parcelable.read(parcel$$6, identity$$2), (WeekTime) pl.quadetor.model.restaurant.schedule.WeekTime$$Parcelable.read(parcel$$6, identity$$2));
        identity$$2 .put(identity$$1, schedulePeriod$$3);
        // Registers the instance under both the reserved key and the key read from the parcel.
        identity$$2 .put(identity$$3, schedulePeriod$$3);
        return schedulePeriod$$3;
    }

    @Override
    public SchedulePeriod getParcel() {
        return schedulePeriod$$0;
    }

}
