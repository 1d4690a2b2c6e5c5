package pl.quadetor.model.cart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Read access to a cart's lines and totals, with values as int. The three list getters never
 * return null, so an empty cart gives empty lists.
 */
public interface CartItemsContainer {

    @NonNull
    List<CartItem> getItems();

    @NonNull
    List<CartItem> getJustItems();

    @NonNull
    List<CartItem> getProducts();

    /**
     * Zwraca wszystkie custom rabaty.
     */
    @NonNull
    List<CartItem> getCustomDiscounts();

    /**
     * Zwraca sumaryczną wartość rabatów w zamówieniu
     */
    int getDiscountValue();

    /**
     * Zwraca pozycję rabatu lub null, jeżeli jej nie ma
     */
    @Nullable
    CartItem getDiscountItem();

    int getTotalValue();

    int getDeliveryValue();


}
