/*
 * Lets a BaseCategory travel inside an Android Parcel by writing its four fields in a fixed order
 * and rebuilding it from them, with an IdentityCollection tracking instances already handled.
 * writeToParcel and CREATOR each start a fresh collection. The static write and read accept one
 * from the caller, so a larger object graph can share a single collection and write a repeated
 * instance only once. read must consume values in exactly the order write emits them: identity,
 * id, name, button type name, index.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class BaseCategory$$Parcelable
    implements Parcelable, ParcelWrapper<BaseCategory> {
  private BaseCategory baseCategory$$0;

  public BaseCategory$$Parcelable(BaseCategory baseCategory$$2) {
    baseCategory$$0 = baseCategory$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(baseCategory$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(BaseCategory baseCategory$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    // A key of -1 means this instance has not been written in the current pass. Otherwise only its
    // existing key is written, so a second reference to the same object costs a single int.
    int identity$$0 = identityMap$$0.getKey(baseCategory$$1);
    if(identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(baseCategory$$1));
      parcel$$1.writeString(baseCategory$$1.getId());
      parcel$$1.writeString(baseCategory$$1.getName());
      Object obj$$0 = (Object) baseCategory$$1.getButtonType();
      // The enum is stored by its constant name, or as a null string when absent; read turns that
      // null string back into a null button type.
      parcel$$1.writeString(obj$$0 == null ? (String) null : ((ButtonType) obj$$0).name());
      parcel$$1.writeInt(baseCategory$$1.getIndex());
    }
  }

  public static BaseCategory read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known identity points either to an instance already rebuilt, which is returned as is, or
    // to one still under construction, which signals a cycle and is rejected.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BaseCategory) identityMap$$1.get(identity$$1);
    }
    BaseCategory baseCategory$$3 = null;
    // The slot is reserved before any field is read, so until the final put this identity counts
    // as under construction.
    int identity$$2 = identityMap$$1.reserve();
    String string$$1;
    string$$1 = parcel$$2.readString();
    String string$$2;
    string$$2 = parcel$$2.readString();
    ButtonType buttonType$$0;
    String string$$3;
    string$$3 = parcel$$2.readString();
    // Enum.valueOf throws IllegalArgumentException if the stored name matches no ButtonType
    // constant.
    buttonType$$0 = string$$3 == null ? null : (ButtonType) Enum.valueOf(ButtonType.class, string$$3);
    int int$$0 = parcel$$2.readInt();
    baseCategory$$3 = new BaseCategory(string$$1, string$$2, buttonType$$0, int$$0);
    // The instance is registered under both the reserved slot and the identity read from the
    // parcel, so later back-references to that identity resolve to this same object.
    identityMap$$1.put(identity$$2, baseCategory$$3);
    identityMap$$1.put(identity$$1, baseCategory$$3);
    return baseCategory$$3;
  }

  @Override
  public BaseCategory getParcel() {
    return baseCategory$$0;
  }

  public static final Parcelable.Creator<BaseCategory$$Parcelable> CREATOR
      = new Parcelable.Creator<BaseCategory$$Parcelable>() {
    @Override
    public BaseCategory$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new BaseCategory$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public BaseCategory$$Parcelable[] newArray(int size) {
      return new BaseCategory$$Parcelable[size];
    }
  };
}
