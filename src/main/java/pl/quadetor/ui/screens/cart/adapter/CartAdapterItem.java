/*
 * Shows one cart entry, either a product or a custom discount, in the item_checkout layout and
 * sends its taps to CartAdapter.ItemActionListener. On every bind the item uses the CartItem it
 * was built with and ignores payloads. The ViewHolder fills in the name, the price, the meal
 * badge, the description, the buttons and the left gray view, in that order. DISCOUNT_BLIK entries
 * get a reduced row with no badge, no info line and no buttons.
 */
package pl.quadetor.ui.screens.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.ProductType;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemType;
import pl.quadetor.ui.common.DataItem;
import pl.quadetor.ui.common.DataViewHolder;
import pl.quadetor.ui.common.ItemClickListener;
import pl.quadetor.utils.UiHelper;

/**
 * Cart row for one CartItem. The mealsOnly flag and actionListener are handed to every view holder
 * this item creates.
 */
public class CartAdapterItem extends DataItem<CartItem> {

    private boolean mealsOnly;
    private CartItem item;
    private CartAdapter.ItemActionListener actionListener;

    public CartAdapterItem(CartItem item, boolean mealsOnly, CartAdapter.ItemActionListener actionListener) {
        super(item);
        this.item = item;
        this.mealsOnly = mealsOnly;
        this.actionListener = actionListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_checkout;
    }

    @Override
    public DataViewHolder<CartItem> createViewHolder(View view, FlexibleAdapter adapter) {
        // mealsOnly and the listener are copied into each new holder, and from then on the holder
        // reads its own copies.
        return new ViewHolder(view, adapter, mealsOnly, actionListener);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DataViewHolder<CartItem> viewHolder,
                  int position, List<Object> payloads) {

        // Binds the item stored here and ignores payloads. The base bind gets a null click
        // listener because row taps are wired through actionListener in bindButtons.
        viewHolder.bind(item, position, null);
    }

    static class ViewHolder extends DataViewHolder<CartItem> {

        @BindView(R.id.itemCart_tvName)
        TextView tvName;
        @BindView(R.id.itemCart_tvPrice)
        TextView tvPrice;
        @BindView(R.id.itemCart_tvOldPrice)
        TextView tvOldPrice;
        @BindView(R.id.itemCart_tvIsMeal)
        TextView tvIsMeal;
        @BindView(R.id.itemCart_tvInfo)
        TextView tvInfo;
        @BindView(R.id.itemCart_ivAdd)
        ImageView ivAdd;
        @BindView(R.id.itemCart_ivDelete)
        ImageView ivDelete;

        @BindView(R.id.itemCart_vButtonsParent)
        View vButtonsParent;

        @BindView(R.id.itemCart_vLeftGrayView)
        View vLeftGrayView;

        @BindColor(R.color.color_red)
        int red;
        @BindColor(R.color.color_black)
        int black;

        private CartAdapter.ItemActionListener listener;

        private boolean mealsOnly;

        ViewHolder(View itemView, FlexibleAdapter adapter, boolean mealsOnly, CartAdapter.ItemActionListener listener) {
            super(itemView, adapter);
            this.mealsOnly = mealsOnly;
            this.listener = listener;
        }

        @Override
        public void bind(CartItem item, int position, ItemClickListener<CartItem> listener) {

            super.bind(item, position, listener);

            bindName(item);
            UiHelper.getInstance().setCartItemPrice(item, tvOldPrice, tvPrice, black, red);
            bindMealBadge(item);
            bindDescription(item);
            bindButtons(item);
            bindLeftGrayView(item);
        }

        private void bindName(CartItem item) {
            // A quantity above one is formatted through cartItemItem_nameFormat with the quantity
            // and the name. This check comes before the BLIK case, so a BLIK entry with quantity 2
            // shows its name, not its description.
            if (item.quantity() > 1) {
                String name = itemView.getContext().getString(R.string.cartItemItem_nameFormat,
                        item.quantity(), item.name());

                tvName.setText(name);
            } else {
                if (item.cartItemType() == CartItemType.DISCOUNT_BLIK)
                    tvName.setText(item.description());
                else
                    tvName.setText(item.name());
            }
        }

        private void bindMealBadge(CartItem item) {
            // In a meals-only cart the badge marks items that are not meals; when mealsOnly is
            // false the badge stays hidden.
            boolean shouldShowMealBadge = mealsOnly && !item.meal();

            tvIsMeal.setVisibility(shouldShowMealBadge ? View.VISIBLE : View.GONE);

            // Runs after the visibility is set above, so a BLIK entry never shows the badge.
            if (item.cartItemType() == CartItemType.DISCOUNT_BLIK)
                tvIsMeal.setVisibility(View.GONE);
        }

        private void bindDescription(CartItem item) {
            String description = item.description();
            // A null description or a BLIK entry hides the info line. An empty string still shows
            // the view, just with no text.
            if (description == null || item.cartItemType() == CartItemType.DISCOUNT_BLIK) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(description);
            }
        }

        private void bindButtons(CartItem item) {
            // Without a listener, or for a BLIK entry, the buttons are hidden and no click
            // handlers are set during this bind.
            if (listener == null || item.cartItemType() == CartItemType.DISCOUNT_BLIK) {
                vButtonsParent.setVisibility(View.GONE);
                return;
            }

            // Each handler captures the item bound now, and they are set again on every bind, so a
            // recycled holder reports the entry it currently shows.
            getContentView().setOnClickListener(v -> listener.onItemClick(item));
            ivAdd.setOnClickListener(v -> listener.onAddClick(item));
            ivDelete.setOnClickListener(v -> listener.onDeleteClick(item));

            vButtonsParent.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);

            // A product type other than REGULAR hides the buttons after they were made visible,
            // while the handlers set above, including the row tap, stay attached. A null product
            // type keeps the buttons.
            if (item.productType() != null && !item.productType().equals(ProductType.REGULAR))
                vButtonsParent.setVisibility(View.GONE);
        }

        private void bindLeftGrayView(CartItem item) {
            // A parentUuid that is neither null nor empty shows the left gray view; null and empty
            // are handled the same way.
            if (item.parentUuid() != null && !item.parentUuid().isEmpty())
                vLeftGrayView.setVisibility(View.VISIBLE);
            else
                vLeftGrayView.setVisibility(View.GONE);
        }
    }

}
