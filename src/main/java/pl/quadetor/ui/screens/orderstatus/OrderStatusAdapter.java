/*
 * Lists an order's cart items, inflating one item_cart row per entry. Each ViewHolder binds its
 * fields through ButterKnife when it is created. bind then sets the name, the gray side bar, the
 * description and the prices for one CartItem, and UiHelper styles the prices with the bound black
 * and red colors. The adapter keeps the list it was given and reads it on each bind and count; it
 * has no method to replace or refresh it.
 */
package pl.quadetor.ui.screens.orderstatus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemType;
import pl.quadetor.utils.UiHelper;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.ViewHolder> {

    private List<CartItem> items;

    /**
     * The list must be non-null, since getItemCount calls size on it.
     */
    OrderStatusAdapter(List<CartItem> items) {
        this.items = items;
    }

    @Override
    public OrderStatusAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                            final int viewType) {
        final View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart, parent, false);
        return new OrderStatusAdapter.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(OrderStatusAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindColor(R.color.color_black)
        int black;
        @BindColor(R.color.color_red)
        int red;
        @BindView(R.id.itemCart_tvInfo)
        TextView tvInfo;
        @BindView(R.id.itemCart_tvName)
        TextView tvName;
        @BindView(R.id.itemCart_tvPrice)
        TextView tvPrice;
        @BindView(R.id.itemCart_tvOldPrice)
        TextView tvOldPrice;
        @BindView(R.id.itemCart_vLeftGrayView)
        View vLeftGrayView;

        public ViewHolder(final View root) {
            super(root);
            // Fills the view fields and the two color ints, which bind relies on.
            ButterKnife.bind(this, root);
        }

        public void bind(CartItem item) {
            bindName(item);
            updateLeftGrayView(item);
            showDescription(item);
            UiHelper.getInstance().setCartItemPrice(item, tvOldPrice, tvPrice, black, red);
        }

        private void bindName(CartItem item) {
            final String name = item.name();
            // With quantity 3 the format string gets 3 and the name. A quantity of 1 or less shows
            // the plain name, except for DISCOUNT_BLIK, which shows its description instead. A
            // DISCOUNT_BLIK item with quantity above 1 still gets the formatted name.
            if (item.quantity() > 1) {
                tvName.setText(itemView.getContext().getString(
                        R.string.cartItemItem_nameFormat, item.quantity(), name
                ));
            } else {
                if (item.cartItemType() == CartItemType.DISCOUNT_BLIK) {
                    tvName.setText(item.description());
                } else {
                    tvName.setText(name);
                }
            }
        }

        private void updateLeftGrayView(CartItem item) {
            // update gray view visibility
            if (item.parentUuid() == null || item.parentUuid().isEmpty()) {
                vLeftGrayView.setVisibility(View.GONE);
            } else {
                vLeftGrayView.setVisibility(View.VISIBLE);
            }
        }

        private void showDescription(CartItem cartItem) {
            // show/hide description
            String descriptionText = cartItem.description();
            // Hidden for a null description and for DISCOUNT_BLIK, whose description already
            // serves as the name when its quantity is 1 or less. An empty description still shows
            // the view.
            if (descriptionText == null || cartItem.cartItemType() == CartItemType.DISCOUNT_BLIK) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(descriptionText);
            }
        }
    }
}
