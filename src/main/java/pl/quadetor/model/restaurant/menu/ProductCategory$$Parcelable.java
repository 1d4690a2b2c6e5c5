/*
 * Converts a ProductCategory to and from an Android Parcel. It writes an identity key, then the
 * id, name and description, then the product list through Product$$Parcelable, then the button
 * type, index and dynamic flag. A product in the list can refer to categories again, and the
 * identity key written first lets the reader reuse an instance it has already read instead of
 * building a second copy.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parcel adapter for ProductCategory. It calls into Product$$Parcelable and back, with one IdentityCollection
 * shared across each top-level call. The field order in write and read must match.
 */
public class ProductCategory$$Parcelable
    implements Parcelable, ParcelWrapper<ProductCategory> {
  private ProductCategory productCategory$$0;

  public ProductCategory$$Parcelable(ProductCategory productCategory$$01) {
    productCategory$$0 = productCategory$$01;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(productCategory$$0, out, flags, new IdentityCollection());
  }

  /**
   * A category already in the collection writes only its key. A new one is put into the collection
   * before its products are written, so a product that refers back to it writes just the key.
   */
  public static void write(ProductCategory productCategory$$1, Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(productCategory$$1);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identity$$0.put(productCategory$$1));
      parcel$$0.writeString(productCategory$$1.getId());
      parcel$$0.writeString(productCategory$$1.getName());
      parcel$$0.writeString(productCategory$$1.getDescription());
      // A null list writes -1. Otherwise the size comes first and then each product record, so two
      // products give 2 followed by two records.
      if (productCategory$$1.getProducts() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(productCategory$$1.getProducts().size());
        for (Product product$$1 : productCategory$$1.getProducts()) {
          Product$$Parcelable.write(product$$1, parcel$$0, flags$$0, identity$$0);
        }
      }
      // The button type goes by name, and null goes as a null string.
      parcel$$0.writeString(productCategory$$1.getButtonType() == null ? null : productCategory$$1.getButtonType().name());
      parcel$$0.writeInt(productCategory$$1.getIndex());
      parcel$$0.writeInt(productCategory$$1.isDynamic() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ProductCategory getParcel() {
    return productCategory$$0;
  }

  public static final Parcelable.Creator<ProductCategory$$Parcelable> CREATOR = new Parcelable.Creator<ProductCategory$$Parcelable>() {
    @Override
    public ProductCategory$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ProductCategory$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public ProductCategory$$Parcelable[] newArray(int size) {
      return new ProductCategory$$Parcelable[size];
    }
  };

  /**
   * Reads in write's order: key, three strings, product list, button type name, index and the
   * dynamic flag, where only 1 counts as true.
   */
  public static ProductCategory read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3.readInt();
    ProductCategory productCategory$$0;
    // Once identity$$2.containsKey accepts the id, no fields follow. The earlier instance is returned, or
    // reading fails when identity$$2.isReserved also holds.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ProductCategory) identity$$2.get(identity$$3);
    }
    // The slot is reserved before the products are read, because they may refer back to this
    // category.
    int index$$0 = identity$$2.reserve();
    String id$$0 = parcel$$3.readString();
    String name$$0 = parcel$$3.readString();
    String description$$0 = parcel$$3.readString();
    List<Product> products$$0;
    int int$$0 = parcel$$3.readInt();
    if (int$$0 < 0) {
      products$$0 = null;
    } else {
      products$$0 = new ArrayList<>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        Product product$$3 = Product$$Parcelable.read(parcel$$3, identity$$2);
        products$$0.add(product$$3);
      }
    }
    String buttonType$$0 = parcel$$3.readString();
    // Enum.valueOf throws IllegalArgumentException for a name that ButtonType does not have.
    ButtonType buttonType$$1 = buttonType$$0 == null ? null : Enum.valueOf(ButtonType.class, buttonType$$0);
    int int$$2 = parcel$$3.readInt();
    int int$$3 = parcel$$3.readInt();
    boolean dynamic$$0 = int$$3 == 1;
    // Built only after all products are read, then stored under the reserved slot and the parcel's
    // key so that later references in this read return it.
    productCategory$$0 = new ProductCategory(id$$0, name$$0, description$$0, products$$0, buttonType$$1, int$$2, dynamic$$0);
    identity$$2.put(index$$0, productCategory$$0);
    identity$$2.put(identity$$3, productCategory$$0);
    return productCategory$$0;
  }
}
