/*
 * Lets an Ingredient travel inside an Android Parcel, writing id, name, optional price, two flags,
 * quantity and product type after an identity int. On reading, the object is built with
 * Ingredient's five-argument constructor and registered under its reserved slot, and only then are
 * quantity and product type read and applied through setters. write and read must keep the same
 * field order. Here selectedByDefault precedes readOnly, the reverse of the BaseProduct layout, so
 * the two formats cannot be read with each other's reader.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import pl.quadetor.model.ProductType;

public class Ingredient$$Parcelable
    implements Parcelable, ParcelWrapper<Ingredient> {
  private Ingredient ingredient$$0;

  public Ingredient$$Parcelable(Ingredient ingredient$$2) {
    ingredient$$0 = ingredient$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(ingredient$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Ingredient ingredient$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(ingredient$$1);
    if(identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(ingredient$$1));
      parcel$$1.writeString(ingredient$$1.getId());
      parcel$$1.writeString(ingredient$$1.getName());
      // A null price writes only -1; a price of 800 writes 1 and then 800.
      Object obj$$0 = (Object) ingredient$$1.getPrice();
      if(obj$$0 == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(ingredient$$1.getPrice());
      }
      // Flags go out as 1 or 0, selectedByDefault before readOnly.
      parcel$$1.writeInt(ingredient$$1.isSelectedByDefault() ? 1 : 0);
      parcel$$1.writeInt(ingredient$$1.isReadOnly() ? 1 : 0);
      parcel$$1.writeInt(ingredient$$1.getQuantity());
      Object obj$$1 = (Object) ingredient$$1.getProductType();
      parcel$$1.writeString(obj$$1 == null ? (String) null : ((ProductType) obj$$1).name());
    }
  }

  public static Ingredient read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Ingredient) identityMap$$1.get(identity$$1);
    }
    Ingredient ingredient$$3 = null;
    int identity$$2 = identityMap$$1.reserve();
    String string$$1;
    string$$1 = parcel$$2.readString();
    String string$$2;
    string$$2 = parcel$$2.readString();
    Integer integer$$0 = null;
    int int$$0 = parcel$$2.readInt();
    // A negative marker means null, and no price value follows it.
    if (int$$0 < 0) {
      integer$$0 = null;
    } else {
      int int$$1 = parcel$$2.readInt();
      integer$$0 = Integer.valueOf(int$$1);
    }
    boolean boolean$$0;
    boolean boolean$$1;
    // The first flag is selectedByDefault and the second readOnly, matching the order of
    // Ingredient's constructor parameters.
    boolean$$0 = parcel$$2.readInt() == 1;
    boolean$$1 = parcel$$2.readInt() == 1;
    ingredient$$3 = new Ingredient(string$$1, string$$2, integer$$0, boolean$$0, boolean$$1);
    // Registered under the reserved slot before the remaining fields are read, so from here on the
    // slot holds the partly filled object.
    identityMap$$1.put(identity$$2, ingredient$$3);
    // Read after construction because the five-argument constructor fixes quantity at 0 and
    // product type at REGULAR. These setters overwrite both with the stored values, so a stored
    // null type replaces REGULAR with null.
    ingredient$$3.setQuantity(parcel$$2.readInt());
    ProductType productType$$0;
    String string$$3;
    string$$3 = parcel$$2.readString();
    productType$$0 = string$$3 == null ? null : (ProductType) Enum.valueOf(ProductType.class, string$$3);
    ingredient$$3.setProductType(productType$$0);
    // Only now is the parcel identity mapped, after every field has been applied.
    identityMap$$1.put(identity$$1, ingredient$$3);
    return ingredient$$3;
  }

  @Override
  public Ingredient getParcel() {
    return ingredient$$0;
  }

  public static final Parcelable.Creator<Ingredient$$Parcelable> CREATOR
      = new Parcelable.Creator<Ingredient$$Parcelable>() {
    @Override
    public Ingredient$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Ingredient$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Ingredient$$Parcelable[] newArray(int size) {
      return new Ingredient$$Parcelable[size];
    }
  };
}
