/*
 * Adds a root layout and a price label to the name holder. bindPrice shows the product's price,
 * formatted by FormatUtils, or hides the label when there is none.
 */
package pl.quadetor.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.ui.views.CheckableLinearLayout;
import pl.quadetor.utils.FormatUtils;

public abstract class BasePriceViewHolder<P extends BaseProduct> extends BaseNameViewHolder {

    @BindView(R.id.itemProduct_vRoot)
    protected CheckableLinearLayout vRoot;
    @BindView(R.id.itemProduct_tvPrice)
    protected TextView tvPrice;

    public BasePriceViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
    }

    public void bindPrice(P p) {
        // A null price, or one whose intValue is 0 or below, hides the label with GONE so it takes
        // no space. For example, 1250 is formatted and shown.
        if (p.getPrice() != null && p.getPrice().intValue() > 0) {
            String priceStr = FormatUtils.formatPrice(p.getPrice().intValue());
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(priceStr);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }
}
