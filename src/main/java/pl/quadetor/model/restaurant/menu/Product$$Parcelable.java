/*
 * Flattens a Product graph into an Android Parcel and rebuilds it. write emits a leading identity
 * int and then every field in a fixed order. It hands categories to ProductCategory$$Parcelable
 * and the default variant to Variant$$Parcelable, which call back here for the products they hold.
 * read consumes the same sequence in the same order, so a field added on one side must be added at
 * the same position on the other. One IdentityCollection threads through every nested call of a
 * top-level write or read, so an object reached twice is written once and read back as one
 * instance.
 */
package pl.quadetor.model.restaurant.menu;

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

import pl.quadetor.model.ProductType;
import pl.quadetor.model.restaurant.single.Brand;

/**
 * Wraps one Product so it can be handed to Android as a Parcelable; getParcel unwraps it on the
 * receiving side.
 */
public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<Product> {
  private Product product$$0;

  public Product$$Parcelable(Product product$$01) {
    product$$0 = product$$01;
  }

  /**
   * A fresh IdentityCollection is used for each top-level write. Nested calls pass the same instance down, so it
   * spans the whole product graph.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(product$$0, out, flags, new IdentityCollection());
  }

  /**
   * Writes one product. If the collection already holds it, only its existing key is written and
   * nothing else. Otherwise the key returned by put is written first. put runs before any nested
   * write, so a nested reference back to this product is emitted as just that key.
   */
  public static void write(Product product$$1, Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(product$$1);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
    } else {
      parcel$$0.writeInt(identity$$0.put(product$$1));
      parcel$$0.writeString(product$$1.getId());
      parcel$$0.writeString(product$$1.getName());
      // Nullable Integers use a marker int. Null writes -1 alone, and a value writes 1 and then
      // the value, so price 1250 becomes the ints 1, 1250. read tests the marker with < 0 before
      // it reads a second int.
      if (product$$1.getPrice() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(product$$1.getPrice());
      }
      // Enums are written by name(), and null as a null string. read maps them back with
      // Enum.valueOf, which throws IllegalArgumentException for a name the enum no longer has.
      parcel$$0.writeString(product$$1.getBrand() == null ? null : product$$1.getBrand().name());
      ProductCategory$$Parcelable.write(product$$1.getCheckboxCondimentsCategory(), parcel$$0, flags$$0, identity$$0);
      ProductCategory$$Parcelable.write(product$$1.getCondimentsCategory(), parcel$$0, flags$$0, identity$$0);
      ProductCategory$$Parcelable.write(product$$1.getExtrasCategory(), parcel$$0, flags$$0, identity$$0);
      ProductCategory$$Parcelable.write(product$$1.getRequiredCondimentsCategory(), parcel$$0, flags$$0, identity$$0);
      parcel$$0.writeString(product$$1.getDescription());
      parcel$$0.writeString(product$$1.getImageUrl());
      Variant$$Parcelable.write(product$$1.getDefaultVariant(), parcel$$0, flags$$0, identity$$0);
      // Booleans become 1 or 0, and read treats only 1 as true.
      parcel$$0.writeInt(product$$1.isModifiable() ? 1 : 0);
      parcel$$0.writeInt(product$$1.isReadOnly() ? 1 : 0);
      parcel$$0.writeInt(product$$1.isSelectedByDefault() ? 1 : 0);
      parcel$$0.writeString(product$$1.getProductType() == null ? null : product$$1.getProductType().name());
      parcel$$0.writeInt(product$$1.isContainsNestedData() ? 1 : 0);
      // Recursive call that goes through the same IdentityCollection as the outer product.
      write(product$$1.getNestedProduct(), parcel$$0, flags$$0, identity$$0);
      // Collections start with a size int, with -1 standing for null, so null and empty stay
      // distinct: null writes -1, and an empty list writes 0 and no elements.
      if (product$$1.getNestedCategories() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(product$$1.getNestedCategories().size());
        for (ProductCategory productCategory$$1 : product$$1.getNestedCategories()) {
          ProductCategory$$Parcelable.write(productCategory$$1, parcel$$0, flags$$0, identity$$0);
        }
      }
      if (product$$1.getSelectedNestedProduct() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(product$$1.getSelectedNestedProduct().size());
        // Each entry is its category key followed by its product list, using the same
        // size-or-minus-one rule. Entries appear in the map's iteration order.
        for (java.util.Map.Entry<ProductCategory, List<Product>> entry$$0 : product$$1.getSelectedNestedProduct().entrySet()) {
          ProductCategory$$Parcelable.write(entry$$0.getKey(), parcel$$0, flags$$0, identity$$0);
          if (entry$$0.getValue() == null) {
            parcel$$0.writeInt(-1);
          } else {
            parcel$$0.writeInt(entry$$0.getValue().size());
            for (Product product$$2 : entry$$0.getValue()) {
              write(product$$2, parcel$$0, flags$$0, identity$$0);
            }
          }
        }
      }
      parcel$$0.writeString(product$$1.getUpsellId());
      parcel$$0.writeString(product$$1.getUpsellCategory() == null ? null : product$$1.getUpsellCategory().name());
      if (product$$1.getMaxUpsellLimit() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(product$$1.getMaxUpsellLimit());
      }
      // Quantity is written last because read applies it after the constructor call, through
      // setQuantity.
      parcel$$0.writeInt(product$$1.getQuantity());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Product getParcel() {
    return product$$0;
  }

  /**
   * Android calls createFromParcel on the receiving side, and the product is then taken out with
   * getParcel.
   */
  public static final Parcelable.Creator<Product$$Parcelable> CREATOR = new Parcelable.Creator<Product$$Parcelable>() {
    @Override
    public Product$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A fresh IdentityCollection is used for each top-level read.
      return new Product$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Product$$Parcelable[] newArray(int size) {
      return new Product$$Parcelable[size];
    }
  };

  /**
   * Reads one product, mirroring write step by step. The leading int is either a key already seen
   * in this read, or the key of a new product whose fields follow.
   */
  public static Product read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3.readInt();
    Product product$$0;
    // When identity$$2.containsKey accepts the leading int, no fields follow for this object. The earlier
    // instance is returned, or reading fails with ParcelerRuntimeException when identity$$2.isReserved also
    // holds.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Product) identity$$2.get(identity$$3);
    }
    // The slot is reserved before any nested read and is filled with put only after construction.
    // The isReserved check above reports slots that are still in this state.
    int index$$0 = identity$$2.reserve();
    String id$$0 = parcel$$3.readString();
    String name$$0 = parcel$$3.readString();
    // Reads the marker and, only when it is not negative, a second int. The ints -1 give null, and
    // the ints 1, 1250 give 1250.
    Integer price$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt();
    String brand$$0 = parcel$$3.readString();
    Brand brand$$1 = brand$$0 == null ? null : Enum.valueOf(Brand.class, brand$$0);
    ProductCategory checkboxCondimentsCategory$$0 = ProductCategory$$Parcelable.read(parcel$$3, identity$$2);
    ProductCategory condimentsCategory$$0 = ProductCategory$$Parcelable.read(parcel$$3, identity$$2);
    ProductCategory extrasCategory$$0 = ProductCategory$$Parcelable.read(parcel$$3, identity$$2);
    ProductCategory requiredCondimentsCategory$$0 = ProductCategory$$Parcelable.read(parcel$$3, identity$$2);
    String description$$0 = parcel$$3.readString();
    String imageUrl$$0 = parcel$$3.readString();
    Variant defaultVariant$$0 = Variant$$Parcelable.read(parcel$$3, identity$$2);
    int int$$0 = parcel$$3.readInt();
    // Any int other than 1 reads as false.
    boolean modifiable$$0 = int$$0 == 1;
    int int$$1 = parcel$$3.readInt();
    boolean readOnly$$0 = int$$1 == 1;
    int int$$2 = parcel$$3.readInt();
    boolean selectedByDefault$$0 = int$$2 == 1;
    String productType$$0 = parcel$$3.readString();
    ProductType productType$$1 = productType$$0 == null ? null : Enum.valueOf(ProductType.class, productType$$0);
    int int$$3 = parcel$$3.readInt();
    boolean containsNestedData$$0 = int$$3 == 1;
    // Consumes what the recursive write emitted at this same position, using the same identity
    // collection.
    Product nestedProduct$$0 = read(parcel$$3, identity$$2);
    int int$$4 = parcel$$3.readInt();
    List<ProductCategory> nestedCategories$$0;
    if (int$$4 < 0) {
      nestedCategories$$0 = null;
    } else {
      // A negative size restores null, and 0 yields an empty list.
      nestedCategories$$0 = new ArrayList<>(int$$4);
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        ProductCategory productCategory$$3 = ProductCategory$$Parcelable.read(parcel$$3, identity$$2);
        nestedCategories$$0.add(productCategory$$3);
      }
    }
    int int$$6 = parcel$$3.readInt();
    Map<ProductCategory, List<Product>> selectedNestedProduct$$0;
    if (int$$6 < 0) {
      selectedNestedProduct$$0 = null;
    } else {
      // The map is presized from the entry count. Keys go through ProductCategory.equals and
      // hashCode, so two categories that match on index, description and products end up as one
      // entry, and the later list replaces the earlier one.
      selectedNestedProduct$$0 = new HashMap<>(MapsUtil.initialHashMapCapacity(int$$6));
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        ProductCategory key$$0 = ProductCategory$$Parcelable.read(parcel$$3, identity$$2);
        List<Product> list$$1;
        int int$$8 = parcel$$3.readInt();
        if (int$$8 < 0) {
          list$$1 = null;
        } else {
          list$$1 = new ArrayList<>(int$$8);
          for (int int$$8$$ = 0; int$$8$$ < int$$8; int$$8$$++) {
            Product product$$4 = read(parcel$$3, identity$$2);
            list$$1.add(product$$4);
          }
        }
        selectedNestedProduct$$0.put(key$$0, list$$1);
      }
    }
    String upsellId$$0 = parcel$$3.readString();
    String upsellCategory$$0 = parcel$$3.readString();
    UpsellType upsellCategory$$1 = upsellCategory$$0 == null ? null : Enum.valueOf(UpsellType.class, upsellCategory$$0);
    Integer maxUpsellLimit$$0 = parcel$$3.readInt() < 0 ? null : parcel$$3.readInt();
    // Every nested read has finished at this point, so all constructor arguments are available;
    // quantity is not one of them.
    product$$0 = new Product(id$$0, name$$0, price$$0, brand$$1, checkboxCondimentsCategory$$0, condimentsCategory$$0, extrasCategory$$0, requiredCondimentsCategory$$0, description$$0, imageUrl$$0, defaultVariant$$0, modifiable$$0, readOnly$$0, selectedByDefault$$0, productType$$1, containsNestedData$$0, nestedProduct$$0, nestedCategories$$0, selectedNestedProduct$$0, upsellId$$0, upsellCategory$$1, maxUpsellLimit$$0);
    // Filling the reserved slot and the parcel's key with the finished product lets later
    // references in this read resolve to it.
    identity$$2.put(index$$0, product$$0);
    // The last int in the stream, matching the final write; the constructor takes no quantity.
    product$$0.setQuantity(parcel$$3.readInt());
    identity$$2.put(identity$$3, product$$0);
    return product$$0;
  }
}
