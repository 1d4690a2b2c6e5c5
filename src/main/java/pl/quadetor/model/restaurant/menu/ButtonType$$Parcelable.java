/*
 * Writes a bare ButtonType enum value into an Android Parcel as an identity int followed by its
 * constant name, and turns that name back into the constant on reading. Unlike the object
 * wrappers, read reserves no slot before building, because resolving a name to a constant reads
 * nothing else from the parcel.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ButtonType$$Parcelable
    implements Parcelable, ParcelWrapper<ButtonType> {
  private ButtonType buttonType$$0;

  public ButtonType$$Parcelable(ButtonType buttonType$$2) {
    buttonType$$0 = buttonType$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(buttonType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ButtonType buttonType$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(buttonType$$1);
    if(identity$$0 != -1) {
      // Already written in this pass, so only its key goes out.
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(buttonType$$1));
      // A null value is accepted and written as a null string, which read maps back to null.
      parcel$$1.writeString(buttonType$$1 == null ? (String) null : ((ButtonType) buttonType$$1).name());
    }
  }

  public static ButtonType read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A repeated identity returns the constant recorded when it first appeared.
      return (ButtonType) identityMap$$1.get(identity$$1);
    }
    ButtonType buttonType$$3 = null;
    String string$$1;
    string$$1 = parcel$$2.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that is not a ButtonType constant.
    buttonType$$3 = string$$1 == null ? null : (ButtonType) Enum.valueOf(ButtonType.class, string$$1);
    // Registered under the parcel identity so repeat keys resolve here, even when the value is
    // null.
    identityMap$$1.put(identity$$1, buttonType$$3);
    return buttonType$$3;
  }

  @Override
  public ButtonType getParcel() {
    return buttonType$$0;
  }

  public static final Parcelable.Creator<ButtonType$$Parcelable> CREATOR
      = new Parcelable.Creator<ButtonType$$Parcelable>() {
    @Override
    public ButtonType$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ButtonType$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ButtonType$$Parcelable[] newArray(int size) {
      return new ButtonType$$Parcelable[size];
    }
  };
}
