/*
 * Wraps a DeliveryConditions so Android can pass it through a Parcel. Distance, the meals-only
 * flag and the list of delivery prices are written in a fixed order and read back in that same
 * order. Each top-level write or read uses one IdentityCollection. An object met a second time is
 * written only as its integer key. Each nested DeliveryPrice goes to DeliveryPrice$$Parcelable
 * with the same map, so keys stay consistent across the whole object graph.
 */
package pl.quadetor.model.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeliveryConditions$$Parcelable implements Parcelable, ParcelWrapper<DeliveryConditions> {
  private DeliveryConditions deliveryConditions;

  public static final Parcelable.Creator<DeliveryConditions$$Parcelable> CREATOR = new Parcelable.Creator<DeliveryConditions$$Parcelable>() {
    @Override
    public DeliveryConditions$$Parcelable createFromParcel(Parcel parcel) {
      return new DeliveryConditions$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DeliveryConditions$$Parcelable[] newArray(int size) {
      return new DeliveryConditions$$Parcelable[size];
    }
  };

  public DeliveryConditions$$Parcelable(DeliveryConditions deliveryConditions) {
    this.deliveryConditions = deliveryConditions;
  }

  @Override public DeliveryConditions getParcel() {
    return deliveryConditions;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(deliveryConditions, parcel, flags, new IdentityCollection());
  }

  public static void write(DeliveryConditions deliveryConditions, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet in the map. A known object is written as its key
    // alone, and read resolves that key to the instance it has already rebuilt.
    int identity = identityMap.getKey(deliveryConditions);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(deliveryConditions));
      parcel.writeDouble(deliveryConditions.getDistance());
      // The flag is stored as 1 or 0 because read treats only 1 as true.
      parcel.writeInt(deliveryConditions.isMealsOnly() ? 1 : 0);
      if (deliveryConditions.getDeliveryPrices() == null) {
        // A size of -1 marks a null list, so read can restore null as distinct from an empty list.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(deliveryConditions.getDeliveryPrices().size());
        for (DeliveryPrice deliveryPrice : deliveryConditions.getDeliveryPrices()) {
          DeliveryPrice$$Parcelable.write(deliveryPrice, parcel, flags, identityMap);
        }
      }
    }
  }

  public static DeliveryConditions read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key belongs to an object still being built, so a reference back to it cannot be
      // resolved and reading stops.
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (DeliveryConditions) identityMap.get(identity);
    }
    // The slot is reserved before the nested prices are read, marking this instance as under
    // construction while they are read.
    int reservation = identityMap.reserve();
    double distance = parcel.readDouble();
    boolean mealsOnly = parcel.readInt() == 1;
    int size = parcel.readInt();
    // A negative size yields a null list, and the loop below runs zero times.
    List<DeliveryPrice> deliveryPrices = (size < 0 ? null : new ArrayList<DeliveryPrice>(size));
    for (int i = 0; i < size; i++)
      deliveryPrices.add(DeliveryPrice$$Parcelable.read(parcel, identityMap));
    DeliveryConditions deliveryConditions = new DeliveryConditions(distance, mealsOnly, deliveryPrices);
    identityMap.put(reservation, deliveryConditions);
    // Both the reservation and the written key now point at the finished object, so later
    // references to either key resolve to it.
    identityMap.put(identity, deliveryConditions);
    return deliveryConditions;
  }

  @Override public int describeContents() {
    return 0;
  }
}
