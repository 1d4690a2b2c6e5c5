/*
 * Fills the checkout summary list. updateItems turns a cart container into one row per item and
 * custom discount, then a delivery fee row, an optional discount row and a closing total row. It
 * hands the whole list to FlexibleAdapter in a single replacement.
 */
package pl.quadetor.ui.screens.checkout;

import android.content.Context;

import com.annimon.stream.Stream;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.cart.CartItemsContainer;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.ui.screens.cart.adapter.CartAdapterItem;
import pl.quadetor.ui.screens.cart.adapter.CartAdapterOtherItem;
import pl.quadetor.utils.FormatUtils;

class CheckoutSummaryAdapter extends FlexibleAdapter<IFlexible> {

    private final Context context;


    /**
     * Starts with no rows, so nothing shows until updateItems runs.
     */
    CheckoutSummaryAdapter(Context context) {
        super(Collections.emptyList());
        this.context = context;
    }

    void updateItems(CartItemsContainer cart, Payments.PaymentSettingItem paymentMethod) {
        final List items = new ArrayList<>();
        Stream.of(cart.getJustItems()).forEach(cartItem -> items.add(new CartAdapterItem(cartItem, false, null)));
        Stream.of(cart.getCustomDiscounts()).forEach(cartItem -> items.add(new CartAdapterItem(cartItem, false, null)));

        // The delivery fee row is added in both branches, with a formatted zero when the cart has
        // no delivery value, so the fee row is always present.
        if (cart.getDeliveryValue() != 0) {
            items.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_deliveryFee), FormatUtils.formatPrice(cart.getDeliveryValue()), null));
        } else {
            items.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_deliveryFee), FormatUtils.formatPrice(0), null));
        }

        // Unlike the delivery fee, the discount row appears only when its value is nonzero.
        if (cart.getDiscountValue() != 0) {
            items.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_discount), FormatUtils.formatPrice(cart.getDiscountValue()), null));
        }

        // The total row is always last, and it is the only row built with true as its third
        // argument.
        items.add(new CartAdapterOtherItem(context.getString(R.string.activityCart_total), FormatUtils.formatPrice(cart.getTotalValue()), true));
        super.updateDataSet(items);
    }

}
