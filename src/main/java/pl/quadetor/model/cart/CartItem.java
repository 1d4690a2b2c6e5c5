/*
 * Immutable value describing one cart line, declared as abstract accessors that AutoValue
 * implements in the generated $AutoValue_CartItem. builder() returns that generated builder.
 * Because parentUuid is the only property marked @Nullable, AutoValue rejects null for every other
 * reference property, oldPrice included.
 */
package pl.quadetor.model.cart;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Objects;

import pl.quadetor.model.ProductType;

@SuppressWarnings("unused")
@AutoValue
public abstract class CartItem implements Parcelable {

    /**
     * Returns a new generated builder; every property except parentUuid must be set before build.
     */
    public static Builder builder() {
        return new $AutoValue_CartItem.Builder();
    }

    public abstract String id();

    public abstract String name();

    public abstract String description();

    public abstract Integer oldPrice();

    public abstract int price();

    public abstract boolean modifiable();

    public abstract String productId();

    public abstract ProductType productType();

    public abstract String upsellId();

    public abstract int quantity();

    public abstract boolean meal();

    public abstract CartItemType cartItemType();

    /**
     * The only optional property; it may be left unset or set to null.
     */
    @Nullable
    public abstract String parentUuid();

    /**
     * Uses Objects.equals, so passing null matches nothing.
     */
    public boolean is(CartItemType type) {
        return Objects.equals(cartItemType(), type);
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setId(String id);

        public abstract Builder setName(String name);

        public abstract Builder setDescription(String description);

        public abstract Builder setOldPrice(Integer oldPrice);

        public abstract Builder setPrice(int price);

        public abstract Builder setModifiable(boolean modifiable);

        public abstract Builder setProductId(String productId);

        public abstract Builder setProductType(ProductType productType);

        public abstract Builder setUpsellId(String upsellId);

        public abstract Builder setQuantity(int quantity);

        public abstract Builder setMeal(boolean meal);

        public abstract Builder setCartItemType(CartItemType type);

        public abstract Builder setParentUuid(String parentUuid);

        /**
         * AutoValue's generated build throws IllegalStateException if any required property,
         * primitive ones included, was never set.
         */
        public abstract CartItem build();


    }

}
