package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a_2;
import org.parceler.e_2;

/**
 * Layout is one int, then the JSON text from JsonObjectConverter. read() must use the same
 * converter so the "-1" null marker is understood.
 */
public class ExtraFields$$Parcelable
    implements Parcelable, e_2<ExtraFields> {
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
    write(extraFields$$0, parcel$$0, flags, new a_2());
  }

  public static void write(ExtraFields extraFields$$1, Parcel parcel$$1, int flags,
      a_2 identityMap$$0) {
    int identity$$0 = identityMap$$0.a(extraFields$$1);
    if(identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.b(extraFields$$1));
      ExtraFields.JsonObjectConverter converter$$0 = new ExtraFields.JsonObjectConverter();
      // The object is written as text, so reading yields a new JsonObject with equal content, not
      // the same instance.
      converter$$0.toParcel(extraFields$$1.getJsonObject(), parcel$$1);
    }
  }

  public static ExtraFields read(Parcel parcel$$2, a_2 identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.a(identity$$1)) {
      if (identityMap$$1.c(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExtraFields) identityMap$$1.b(identity$$1);
    }
    ExtraFields extraFields$$3 = null;
    int identity$$2 = identityMap$$1.a();
    JsonObject jsonobject$$0;
    ExtraFields.JsonObjectConverter converter$$1 = new ExtraFields.JsonObjectConverter();
    // Malformed JSON makes this throw, which aborts the whole unmarshalling.
    jsonobject$$0 = converter$$1.fromParcel(parcel$$2);
    extraFields$$3 = new ExtraFields(jsonobject$$0);
    identityMap$$1.a(identity$$2, extraFields$$3);
    identityMap$$1.a(identity$$1, extraFields$$3);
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
      // Each call starts a fresh map, so shared instances are matched only within one parcel.
      return new ExtraFields$$Parcelable(read(parcel$$3, new a_2()));
    }

    @Override
    public ExtraFields$$Parcelable[] newArray(int size) {
      return new ExtraFields$$Parcelable[size];
    }
  };
}
