/*
 * Converts a Schedule to and from an Android Parcel using Parceler's identity tracking. write
 * emits an identity key and then, for an instance new to the parcel, the map size followed by each
 * day's name, list size and periods. read consumes the same values in the same order, so the two
 * methods must change together. One IdentityCollection is passed down through the nested period
 * and WeekTime calls, so an instance met twice in one parcel is written once and read back as one
 * shared object.
 */
package pl.quadetor.model.restaurant.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

@SuppressWarnings("unused")
public class Schedule$$Parcelable
    implements Parcelable, ParcelWrapper<Schedule>
{

    /**
     * The wrapped Schedule, set by the constructor and returned by getParcel.
     */
    private Schedule schedule$$0;
    /**
     * Android looks this up by the exact field name CREATOR. Each read starts with a new IdentityCollection.
     */
    public final static Creator<Schedule$$Parcelable> CREATOR = new Creator<Schedule$$Parcelable>() {


        @Override
        public Schedule$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Schedule$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public Schedule$$Parcelable[] newArray(int size) {
            return new Schedule$$Parcelable[size] ;
        }

    }
    ;

    public Schedule$$Parcelable(Schedule schedule$$2) {
        schedule$$0 = schedule$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(schedule$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(Schedule schedule$$4, Parcel parcel$$5, int flags, IdentityCollection identity$$1) {
        // getKey gives -1 for an instance not yet written in this parcel. Otherwise only the
        // earlier key is written, and read resolves that key back to the same object.
        int identityHash$$1 = identity$$1.getKey(schedule$$4);
        if (identityHash$$1 != -1) {
            parcel$$5.writeInt(identityHash$$1);
            return;
        }
        // put registers the instance and returns its new key, which read later uses to recognise
        // repeats.
        parcel$$5 .writeInt(identity$$1.put(schedule$$4));
        // A null map is written as size -1 so read can restore null rather than an empty map.
        if (schedule$$4 .periods == null) {
            parcel$$5.writeInt(-1);
        }
         else {
            parcel$$5 .writeInt(schedule$$4 .periods.size());
            for (Map.Entry<WeekDay, List<SchedulePeriod>> pairs$$1 : schedule$$4 .periods.entrySet()) {
                WeekDay key$$0 = pairs$$1 .getKey();
                // Days are written by enum name, with a null string standing for a null key.
                if (key$$0 == null) {
                    parcel$$5 .writeString(null);
                }
                 else {
                    parcel$$5 .writeString(key$$0 .name());
                }
                if (pairs$$1 .getValue() == null) {
                    parcel$$5.writeInt(-1);
                }
                 else {
                    parcel$$5 .writeInt(pairs$$1 .getValue().size());
                    for (SchedulePeriod schedulePeriod$$1 : pairs$$1 .getValue()) {
                        pl.quadetor.model.restaurant.schedule.SchedulePeriod$$Parcelable.write(schedulePeriod$$1, parcel$$5, flags, identity$$1);
                    }
                }
            }
        }
    }

    public static Schedule read(Parcel parcel$$6, IdentityCollection identity$$2) {
        // The first int is the identity key. A known, still-reserved key means this Schedule is
        // being built further up the call chain, which is a loop, so it throws. A known, finished
        // key returns the instance already read.
        int identity$$3 = parcel$$6 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Schedule) identity$$2 .get(identity$$3));
        }
        // The new Schedule goes into the reserved slot before its map is read. The slot is then no
        // longer reserved, so a nested back-reference resolves to this instance instead of
        // throwing.
        int identity$$1 = identity$$2 .reserve();
        Schedule schedule$$3 = new Schedule();
        identity$$2 .put(identity$$1, schedule$$3);
        int size$$0 = parcel$$6 .readInt();
        Map<WeekDay, List<SchedulePeriod>> map$$0;
        // A negative size is write's null marker, so the no-arg constructor's empty map is
        // replaced by null.
        if (size$$0 < 0) {
            map$$0 = null;
        }
         else {
            map$$0 = new HashMap<WeekDay, List<SchedulePeriod>>(MapsUtil .initialHashMapCapacity(size$$0));
            for (int i$$3 = 0; (i$$3 <size$$0); i$$3 ++) {
                String key$$0 = parcel$$6 .readString();
                WeekDay key$$1;
                if (key$$0 == null) {
                    key$$1 = null;
                }
                 else {
                    // Enum.valueOf throws IllegalArgumentException if the name matches no WeekDay
                    // constant.
                    key$$1 = WeekDay.valueOf(key$$0);
                }
                int size$$1 = parcel$$6 .readInt();
                List<SchedulePeriod> list$$0;
                if (size$$1 < 0) {
                    list$$0 = null;
                }
                 else {
                    list$$0 = new ArrayList<SchedulePeriod>(size$$1);
                    for (int i$$1 = 0; (i$$1 <size$$1); i$$1 ++) {
                        list$$0 .add((SchedulePeriod) pl.quadetor.model.restaurant.schedule.SchedulePeriod$$Parcelable.read(parcel$$6, identity$$2));
                    }
                }
                // A repeated key in the parcel would overwrite the earlier list.
                map$$0 .put(key$$1, list$$0);
            }
        }
        schedule$$3 .periods = map$$0;
        // Also stores the instance under the key read from the parcel, so later occurrences of
        // that key resolve to it.
        identity$$2 .put(identity$$3, schedule$$3);
        return schedule$$3;
    }

    @Override
    public Schedule getParcel() {
        return schedule$$0;
    }

}
