/*
 * Lets an ExtraFields, a holder of one Gson JsonObject, travel inside an Android Parcel. After the
 * usual identity int, the JsonObject is handed to ExtraFields.JsonObjectConverter, which writes it
 * as a single string. The parcel layout per new instance is therefore one int and one string. read
 * mirrors this, then registers the result under both its reserved slot and the parcel identity so
 * shared references come back as one object.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ExtraFields$$Parcelable
    implements Parcelable, ParcelWrapper<ExtraFields> {
  private ExtraFields extraFields$$0;

  public ExtraFields$$Parcelable(ExtraFields extraFields$$2) {
    extraFields$$0 = extraFields$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(extraFields$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ExtraFields extraFields$$1, Parcel parcel$$1, int flags,
      IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(extraFields$$1);
    if(identity$$0 != -1) {
      // Only the key is written for an instance already seen in this pass.
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(extraFields$$1));
      // A fresh converter per call; it holds no fields, so nothing carries over between calls.
      ExtraFields.JsonObjectConverter converter$$0 = new ExtraFields.JsonObjectConverter();
      converter$$0.toParcel(extraFields$$1.getJsonObject(), parcel$$1);
    }
  }

  public static ExtraFields read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExtraFields) identityMap$$1.get(identity$$1);
    }
    ExtraFields extraFields$$3 = null;
    // Reserved before reading, matching the other wrappers; until the final put this identity
    // counts as under construction.
    int identity$$2 = identityMap$$1.reserve();
    JsonObject jsonobject$$0;
    ExtraFields.JsonObjectConverter converter$$1 = new ExtraFields.JsonObjectConverter();
    // A null JsonObject round-trips as null through the converter's marker string, so ExtraFields
    // may be rebuilt holding null.
    jsonobject$$0 = converter$$1.fromParcel(parcel$$2);
    extraFields$$3 = new ExtraFields(jsonobject$$0);
    identityMap$$1.put(identity$$2, extraFields$$3);
    // Both registrations are needed: the reserved slot and the identity written by the sender.
    identityMap$$1.put(identity$$1, extraFields$$3);
    return extraFields$$3;
  }

  @Override
  public ExtraFields getParcel() {
    return extraFields$$0;
  }

  public static final Parcelable.Creator<ExtraFields$$Parcelable> CREATOR
      = new Parcelable.Creator<ExtraFields$$Parcelable>() {
    @Override
    public ExtraFields$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new ExtraFields$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public ExtraFields$$Parcelable[] newArray(int size) {
      return new ExtraFields$$Parcelable[size];
    }
  };
}
