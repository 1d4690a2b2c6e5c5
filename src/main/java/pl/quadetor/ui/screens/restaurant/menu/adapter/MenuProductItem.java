/*
 * Shows one product as a row under a MenuHeader and sends taps on it to a ProductClickListener.
 * Binding fills in the name, the optional description, the price, the discount percent and the
 * image from the product and its default variant. The work for price, percent and image is handed
 * to UiHelper.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.ui.common.ProductClickListener;
import pl.quadetor.utils.UiHelper;

public class MenuProductItem extends AbstractExpandableItem<MenuProductItem.ViewHolder, MenuHeader>
        implements ISectionable<MenuProductItem.ViewHolder, MenuHeader> {

    private MenuHeader header;
    private Product product;
    /**
     * The listener may be null; taps are then ignored.
     */
    private ProductClickListener listener;

    public MenuProductItem(MenuHeader header, Product product, ProductClickListener listener) {
        this.header = header;
        this.product = product;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MenuProductItem) {
            // Rows are equal when their products are equal, whatever header they sit under.
            return product.equals(((MenuProductItem) o).product);
        }
        return false;
    }

    @Override
    public MenuHeader getHeader() {
        return header;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bindProduct(product, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_menu_product;
    }

    @Override
    public void setHeader(MenuHeader header) {
        this.header = header;
    }

    static class ViewHolder extends ExpandableViewHolder {
        @BindView(R.id.itemMenuProduct_tvName)
        TextView tvName;
        @BindView(R.id.itemMenuProduct_tvInfo)
        TextView tvInfo;
        @BindView(R.id.itemMenuProduct_tvPrice)
        TextView tvPrice;
        @BindView(R.id.itemCartSuggestions_tvOldPrice)
        TextView tvOldPrice;
        @BindView(R.id.item_tvPercent)
        TextView tvPercent;
        @BindView(R.id.itemMenuProduct_ivImage)
        ImageView ivImage;

        @BindColor(R.color.color_red)
        int red;
        @BindColor(R.color.color_black)
        int black;

        ViewHolder(View view, FlexibleAdapter adapter) {
            // Passes false as the sticky-header flag, unlike the header and description holders.
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }

        public void bindProduct(Product product, ProductClickListener listener) {
            tvName.setText(product.getName());

            String description = product.getDescription();

            tvInfo.setText(description);

            // Only a null description hides the info line; an empty string still leaves the
            // TextView visible, just empty.
            tvInfo.setVisibility(description == null? View.GONE : View.VISIBLE);

            // The product must have a default variant, since both the price and the percent calls
            // read its price. The holder's black and red colours go to UiHelper together with the
            // old-price and price views.
            UiHelper.getInstance().setPrice(product.getDefaultVariant().getPrice(), tvOldPrice, tvPrice, black, red);

            UiHelper.getInstance().loadImage(product.getImageUrl(), ivImage);

            UiHelper.getInstance().setDiscountPercent(product.getDefaultVariant().getPrice(), tvPercent);

            // The listener is attached again on each bind, so a recycled row reports the product
            // it shows now, not the one it showed before.
            getContentView().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProductClick(product);
                }
            });
        }
    }
}
