/*
 * Concrete cart item that adds Parcelable support to $AutoValue_CartItem. writeToParcel writes the
 * required fields directly. Each nullable field gets an int marker first: 1 for null, or 0
 * followed by the value. CREATOR reads them back in exactly the same order. Any change to field
 * order, encoding or markers must be made in both places together.
 */
package pl.quadetor.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import pl.quadetor.model.ProductType;

final class AutoValue_CartItem extends $AutoValue_CartItem {

    /**
     * Java evaluates constructor arguments left to right, so the reads below consume the parcel in
     * field order.
     */
    public static final Parcelable.Creator<AutoValue_CartItem> CREATOR
            = new Parcelable.Creator<AutoValue_CartItem>() {
        @Override
        public AutoValue_CartItem createFromParcel(Parcel in) {
            // Each nullable argument first reads its marker and reads the value only when the
            // marker is 0. Enums are restored with valueOf, which throws IllegalArgumentException
            // if the written name matches no constant.
            return new AutoValue_CartItem(
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? CartItemType.valueOf(in.readString()) : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() == 0 ? ProductType.valueOf(in.readString()) : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_CartItem[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new AutoValue_CartItem[size];
        }
    };

    AutoValue_CartItem(
            String name,
            int price,
            int quantity,
            boolean modifiable,
            boolean meal,
            String id,
            String productId,
            CartItemType cartItemType,
            String description,
            Integer oldPrice,
            ProductType productType,
            String upsellId,
            String parentUuid) {
        super(name, price, quantity, modifiable, meal, id, productId, cartItemType,
                description, oldPrice, productType, upsellId, parentUuid);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name is written without a marker because it is never null.
        dest.writeString(name());
        dest.writeInt(price());
        dest.writeInt(quantity());
        // Booleans become 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(modifiable() ? 1 : 0);
        dest.writeInt(meal() ? 1 : 0);
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (productId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(productId());
        }
        if (cartItemType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Enums travel as their constant name, so renaming a CartItemType or ProductType
            // constant makes older parcels unreadable.
            dest.writeString(cartItemType().name());
        }
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
        if (oldPrice() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(oldPrice());
        }
        if (productType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(productType().name());
        }
        if (upsellId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(upsellId());
        }
        if (parentUuid() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(parentUuid());
        }
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

}
