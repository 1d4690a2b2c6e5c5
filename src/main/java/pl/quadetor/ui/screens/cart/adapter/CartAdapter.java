/*
 * Builds the flat list of rows that the cart screen shows through a FlexibleAdapter: one
 * delivery-conditions header, one row per cart item and custom discount, then summary rows for the
 * delivery fee, an optional discount and the total. updateItems rebuilds the whole list from
 * scratch on each call and hands it to updateDataSet, so callers pass fresh snapshots rather than
 * editing single rows. The listener given at construction is passed into every item row, so taps
 * on items reach the caller through ItemActionListener.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.content.Context;

import com.annimon.stream.Stream;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemsList;
import pl.quadetor.model.delivery.DeliveryConditionsSnapshot;
import pl.quadetor.utils.FormatUtils;

public class CartAdapter extends FlexibleAdapter<IFlexible> {

    private final Context context;

    private ItemActionListener listener;

    public CartAdapter(Context context, ItemActionListener listener) {
        // Starts with no rows; nothing is shown until updateItems is called.
        super(Collections.emptyList());
        this.context = context;
        this.listener = listener;
    }

    public void updateItems(CartItemsList items, DeliveryConditionsSnapshot deliveryConditions) {
        List<IFlexible> modelItems = new ArrayList<>();

        // With null delivery conditions no rows are added, so the adapter is emptied even when
        // items still holds products.
        if (deliveryConditions != null) {
            modelItems.add(new CartDeliveryConditionsItem(deliveryConditions));

            // Custom discounts are appended after the regular items, so they are drawn as ordinary
            // item rows below the products.
            List<CartItem> tmpList = items.getJustItems();
            tmpList.addAll(items.getCustomDiscounts());

            Stream.of(tmpList).forEach(it -> modelItems.add(new CartAdapterItem(it,
                    deliveryConditions.isMealsOnly(), listener)));

            if (deliveryConditions.getCurrentDeliveryFee() != 0) {
                int deliveryPrice = deliveryConditions.getCurrentDeliveryFee();

                CartAdapterOtherItem deliveryItem = new CartAdapterOtherItem(context.getString(R.string.activityCart_deliveryFee),
                        FormatUtils.formatPrice(deliveryPrice));

                // Marks a fee that lifts the sum over the minimum without counting toward it. With
                // minimum 3000, cart 2800 and fee 500: 2800 < 3000 and 3300 >= 3000, so the note
                // is set and the row becomes highlighted.
                if (deliveryConditions.getCurrentCartValue() < deliveryConditions.getMinOrderValue() &&
                        deliveryConditions.getCurrentCartValue() + deliveryConditions.getCurrentDeliveryFee() >= deliveryConditions.getMinOrderValue())
                    deliveryItem.setNote(context.getString(R.string.itemCart_doesNotCountIntoMinOrderValue));

                modelItems.add(deliveryItem);
            } else {
                modelItems.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_deliveryFee),
                        FormatUtils.formatPrice(0)));
            }

            int discountValue = items.getDiscountValue();
            if (discountValue != 0) {
                modelItems.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_discount),
                        FormatUtils.formatPrice(discountValue)));
            }

            int totalPrice = items.getTotalPrice() + deliveryConditions.getCurrentDeliveryFee();

            modelItems.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_total),
                    FormatUtils.formatPrice(items.getTotalValue()), true));
        }

        updateDataSet(modelItems);
    }

    /**
     * Callbacks for an item row: tapping the row itself, its add button or its delete button.
     */
    public interface ItemActionListener {
        void onAddClick(CartItem item);

        void onDeleteClick(CartItem item);

        void onItemClick(CartItem item);
    }
}
