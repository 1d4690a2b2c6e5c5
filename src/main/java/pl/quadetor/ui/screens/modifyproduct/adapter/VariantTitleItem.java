/*
 * Static title row placed above the variant choices: it inflates the variant title layout and
 * binds nothing, as its holder has no fields.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import pl.quadetor.R;

public class VariantTitleItem extends AbstractFlexibleItem<VariantTitleItem.TitleViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_variant_title;
    }

    @Override
    public boolean equals(Object o) {
        // Any two VariantTitleItem instances are equal, so the adapter sees them as the same item.
        return this == o || o != null && VariantTitleItem.class == o.getClass();
    }

    @Override
    public TitleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TitleViewHolder(view, adapter);
    }

    /**
     * Nothing to bind, because the layout's content never changes.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, TitleViewHolder holder, int position, List payloads) {}

    static class TitleViewHolder extends FlexibleViewHolder {
        TitleViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
