/*
 * One product row in the suggestion list, holding a CartSuggestionsItemModel and a click listener.
 * On bind, the row first takes a newer model from the first payload if one is given. The holder
 * then draws the image, the name, the price with a leading plus sign or a free label, and the cart
 * quantity, and routes taps to the listener with the product. The optional header groups the row
 * under its category.
 */
package pl.quadetor.ui.screens.cartsuggestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.ui.common.DataViewHolder;
import pl.quadetor.ui.common.ProductClickListener;
import pl.quadetor.utils.UiHelper;

public class CartSuggestionsItem extends AbstractSectionableItem<CartSuggestionsItem.ItemViewHolder, CartSuggestionsHeader> {

    private final Context context;
    private CartSuggestionsItemModel itemModel;
    private final ProductClickListener clickListener;

    /**
     * Sectioned constructor used in normal mode; the header is the row's category header.
     */
    CartSuggestionsItem(Context context, CartSuggestionsHeader suggestionsHeader, ProductClickListener clickListener, CartSuggestionsItemModel itemModel) {
        super(suggestionsHeader);
        this.context = context;
        this.itemModel = itemModel;
        this.clickListener = clickListener;
    }

    /**
     * Header-less constructor used for the flat upsell list.
     */
    CartSuggestionsItem(Context context, ProductClickListener clickListener, CartSuggestionsItemModel itemModel) {
        super(null);
        this.context = context;
        this.itemModel = itemModel;
        this.clickListener = clickListener;
    }

    @Override public int getLayoutRes() {
        return R.layout.item_cart_suggestions;
    }

    @Override public ItemViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ItemViewHolder(view, adapter, context);
    }

    /**
     * The payload must be applied before holder.bind, so the holder draws the updated model.
     */
    @Override public void bindViewHolder(FlexibleAdapter adapter, ItemViewHolder holder, int position, List payloads) {
        updateFromPayloads(payloads);
        holder.bind(itemModel, clickListener);
    }

    /**
     * Equality follows the model. CartSuggestionsItemModel does not override equals, so two rows
     * are equal only when they share the same model instance.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CartSuggestionsItem.class != o.getClass())
            return false;
        CartSuggestionsItem item = (CartSuggestionsItem) o;
        return (itemModel != null) ? itemModel.equals(item.itemModel) : item.itemModel == null;
    }

    CartSuggestionsItemModel getItemModel() {
        return itemModel;
    }

    /**
     * Only the first payload counts, and it must be a CartSuggestionsItemModel, as
     * updateQuantities sends. A null or empty list keeps the current model.
     */
    private void updateFromPayloads(final List payloads) {
        if (payloads != null && payloads.size() > 0)
            itemModel = (CartSuggestionsItemModel) payloads.get(0);
    }

    static class ItemViewHolder extends DataViewHolder {

        private final Context context;

        @BindView(R.id.itemCartSuggestions_ivLogo) ImageView ivLogo;
        @BindView(R.id.itemCartSuggestions_tvName) TextView tvName;
        @BindView(R.id.itemCartSuggestions_tvPrice) TextView tvPrice;
        @BindView(R.id.itemCartSuggestions_tvOldPrice) TextView tvOldPrice;
        @BindView(R.id.itemCartSuggestions_tvMultiply) TextView tvMultiply;

        @BindColor(R.color.color_black) int black;
        @BindColor(R.color.color_red) int red;

        private ItemViewHolder(View view, FlexibleAdapter adapter, Context context) {
            super(view, adapter);
            this.context = context;
        }

        public void bind(CartSuggestionsItemModel item, ProductClickListener clickListener) {
            UiHelper.getInstance().loadImage(item.getImageUrl(), ivLogo);
            tvName.setText(item.getName());
            bindPrice(item.getDefaultVariant());
            // The listener is replaced on each bind, so a tap reports the product of the last
            // bound model. With a null listener, taps do nothing.
            getContentView().setOnClickListener(v -> {
                if (clickListener != null)
                    clickListener.onProductClick(item.getProduct());
            });

            setQuantity(item.getQuantity());
        }

        /**
         * A quantity of zero or less hides the count. Otherwise the number is formatted into the
         * R.string.quantity pattern and the view is shown.
         */
        private void setQuantity(final int quantity) {
            if (quantity <= 0) {
                tvMultiply.setVisibility(View.GONE);
            } else {
                tvMultiply.setText(String.format(context.getString(R.string.quantity), quantity));
                tvMultiply.setVisibility(View.VISIBLE);
            }
        }

        /**
         * UiHelper fills both price views and their colors, and then both texts get a "+ " prefix,
         * so "4.50" becomes "+ 4.50". A default price of 0 with no discount replaces the price
         * text with the add-for-free string in red. The old-price view keeps its prefixed text.
         */
        private void bindPrice(Variant variant) {
            UiHelper.getInstance().setPrice(variant.getPrice(),
                    tvOldPrice,
                    tvPrice,
                    black,
                    red);

            tvPrice.setText("+ " + tvPrice.getText());
            tvOldPrice.setText("+ " + tvOldPrice.getText());

            if (variant.getPrice().getDefault() == 0 && !variant.getPrice().isDiscount()) {
                tvPrice.setText(R.string.activityCartSuggestions_addForFree);
                tvPrice.setTextColor(red);
            }
        }
    }
}
