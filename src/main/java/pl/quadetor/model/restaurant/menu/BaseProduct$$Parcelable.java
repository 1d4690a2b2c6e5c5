/*
 * Lets a BaseProduct travel inside an Android Parcel, writing an identity int followed by id,
 * name, optional price, readOnly, selectedByDefault, quantity and product type name. Both write
 * and read take an IdentityCollection: a product seen earlier in the same pass is written as its
 * key alone, and on reading that key returns the already rebuilt instance. writeToParcel and
 * CREATOR each begin with an empty collection. The order of reads in read must match the order of
 * writes in write field for field, or every later value shifts.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import pl.quadetor.model.ProductType;

public class BaseProduct$$Parcelable
    implements Parcelable, ParcelWrapper<BaseProduct> {
  private BaseProduct baseProduct$$0;

  public BaseProduct$$Parcelable(BaseProduct baseProduct$$2) {
    baseProduct$$0 = baseProduct$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(baseProduct$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(BaseProduct baseProduct$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    // A key of -1 means the product is new to this pass. Any other key is written alone and
    // nothing else follows.
    int identity$$0 = identityMap$$0.getKey(baseProduct$$1);
    if(identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(baseProduct$$1));
      parcel$$1.writeString(baseProduct$$1.getId());
      parcel$$1.writeString(baseProduct$$1.getName());
      // Price is a nullable Integer, so a marker int goes first. A null price writes only -1,
      // while a price of 1250 writes 1 and then 1250.
      Object obj$$0 = (Object) baseProduct$$1.getPrice();
      if(obj$$0 == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(baseProduct$$1.getPrice());
      }
      // Booleans are written as 1 or 0, readOnly first and then selectedByDefault.
      parcel$$1.writeInt(baseProduct$$1.isReadOnly() ? 1 : 0);
      parcel$$1.writeInt(baseProduct$$1.isSelectedByDefault() ? 1 : 0);
      parcel$$1.writeInt(baseProduct$$1.getQuantity());
      Object obj$$1 = (Object) baseProduct$$1.getProductType();
      parcel$$1.writeString(obj$$1 == null ? (String) null : ((ProductType) obj$$1).name());
    }
  }

  public static BaseProduct read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity is one whose object is still being read, so reaching it again means a
      // cycle.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BaseProduct) identityMap$$1.get(identity$$1);
    }
    BaseProduct baseProduct$$3 = null;
    int identity$$2 = identityMap$$1.reserve();
    String string$$1;
    string$$1 = parcel$$2.readString();
    String string$$2;
    string$$2 = parcel$$2.readString();
    Integer integer$$0 = null;
    int int$$0 = parcel$$2.readInt();
    // Any negative marker means null, and no value slot follows, matching write, which emits
    // nothing after -1.
    if (int$$0 < 0) {
      integer$$0 = null;
    } else {
      int int$$1 = parcel$$2.readInt();
      integer$$0 = Integer.valueOf(int$$1);
    }
    boolean boolean$$0;
    boolean boolean$$1;
    // Each flag is true only when the stored int is exactly 1, read in the same order write used:
    // readOnly, then selectedByDefault.
    boolean$$0 = parcel$$2.readInt() == 1;
    boolean$$1 = parcel$$2.readInt() == 1;
    int int$$2 = parcel$$2.readInt();
    ProductType productType$$0;
    String string$$3;
    string$$3 = parcel$$2.readString();
    productType$$0 = string$$3 == null ? null : (ProductType) Enum.valueOf(ProductType.class, string$$3);
    // Every field is read before construction here, so the object is complete before it is
    // registered.
    baseProduct$$3 = new BaseProduct(string$$1, string$$2, integer$$0, boolean$$0, boolean$$1, int$$2, productType$$0);
    identityMap$$1.put(identity$$2, baseProduct$$3);
    // Registering under the parcel identity makes later references carrying that key return this
    // instance.
    identityMap$$1.put(identity$$1, baseProduct$$3);
    return baseProduct$$3;
  }

  @Override
  public BaseProduct getParcel() {
    return baseProduct$$0;
  }

  public static final Parcelable.Creator<BaseProduct$$Parcelable> CREATOR
      = new Parcelable.Creator<BaseProduct$$Parcelable>() {
    @Override
    public BaseProduct$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new BaseProduct$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public BaseProduct$$Parcelable[] newArray(int size) {
      return new BaseProduct$$Parcelable[size];
    }
  };
}
