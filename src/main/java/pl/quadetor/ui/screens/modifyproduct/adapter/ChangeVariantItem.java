/*
 * List row for choosing one product variant. Each item carries the variant, whether it is the
 * chosen one and the ModifyProductData listener. Binding shows the name and formatted default
 * price, sets the check state and routes a click on the row to selectVariant. The checked flag is
 * final, so a new selection is shown only through new items.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.Variant;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductData;
import pl.quadetor.utils.FormatUtils;

public class ChangeVariantItem extends AbstractFlexibleItem<ChangeVariantItem.ViewHolder> {

    private final Variant variant;
    private final boolean checked;
    private final ModifyProductData listener;

    public ChangeVariantItem(Variant variant, boolean checked, ModifyProductData listener) {
        this.variant = variant;
        this.checked = checked;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_variant;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bind(variant, checked, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangeVariantItem)) return false;

        ChangeVariantItem that = (ChangeVariantItem) o;

        // Variant, checked flag and listener all take part, so two rows for the same variant with
        // different checked states are unequal.
        if (checked != that.checked) return false;
        if (variant != null ? !variant.equals(that.variant) : that.variant != null) return false;
        return listener != null ? listener.equals(that.listener) : that.listener == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, counting null as 0, so equal items get equal
        // hash codes.
        int result = variant != null ? variant.hashCode() : 0;
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.itemVariant_vRoot)
        Checkable vRoot;
        @BindView(R.id.itemVariant_rbName)
        RadioButton rbName;
        @BindView(R.id.itemVariant_tvPrice)
        TextView tvPrice;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        void bind(Variant variant, boolean checked, ModifyProductData listener) {
            // vRoot is typed as the Checkable interface, so it is cast to View below to attach the
            // click listener, which passes this row's variant to selectVariant.
            vRoot.setChecked(checked);
            rbName.setText(variant.getName());
            // The variant and its price must be non-null here; the default price is turned into
            // display text by FormatUtils.formatPrice.
            String price = FormatUtils.formatPrice(variant.getPrice().getDefault());
            tvPrice.setText(price);
            ((View) vRoot).setOnClickListener(v -> listener.selectVariant(variant));
        }

    }
}
