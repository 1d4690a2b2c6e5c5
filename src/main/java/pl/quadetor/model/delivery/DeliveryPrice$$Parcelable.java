/*
 * Parcels one DeliveryPrice as an identity key followed by its minimum order value and its fee,
 * and rebuilds it in that same order. DeliveryConditions$$Parcelable calls the static write and
 * read directly, passing its shared IdentityCollection. writeToParcel and CREATOR start a fresh
 * map when a price is parcelled on its own.
 */
package pl.quadetor.model.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DeliveryPrice$$Parcelable implements Parcelable, ParcelWrapper<DeliveryPrice> {
  private DeliveryPrice deliveryPrice;

  public static final Parcelable.Creator<DeliveryPrice$$Parcelable> CREATOR = new Parcelable.Creator<DeliveryPrice$$Parcelable>() {
    @Override
    public DeliveryPrice$$Parcelable createFromParcel(Parcel parcel) {
      return new DeliveryPrice$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DeliveryPrice$$Parcelable[] newArray(int size) {
      return new DeliveryPrice$$Parcelable[size];
    }
  };

  public DeliveryPrice$$Parcelable(DeliveryPrice deliveryPrice) {
    this.deliveryPrice = deliveryPrice;
  }

  @Override public DeliveryPrice getParcel() {
    return deliveryPrice;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(deliveryPrice, parcel, flags, new IdentityCollection());
  }

  public static void write(DeliveryPrice deliveryPrice, Parcel parcel, int flags, IdentityCollection identityMap) {
    // The same instance appearing twice is written as its key only on the second occurrence.
    int identity = identityMap.getKey(deliveryPrice);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(deliveryPrice));
      parcel.writeInt(deliveryPrice.getMinOrderValue());
      parcel.writeInt(deliveryPrice.getDeliveryPrice());
    }
  }

  public static DeliveryPrice read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means the object is still under construction, so a reference back to it
      // cannot be resolved.
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (DeliveryPrice) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    // The read order must match write: minimum order value first, then fee.
    int minOrderValue = parcel.readInt();
    int deliveryFee = parcel.readInt();
    DeliveryPrice deliveryPrice = new DeliveryPrice(minOrderValue, deliveryFee);
    // Both keys are pointed at the finished object so that later references resolve to it.
    identityMap.put(reservation, deliveryPrice);
    identityMap.put(identity, deliveryPrice);
    return deliveryPrice;
  }

  @Override public int describeContents() {
    return 0;
  }
}
