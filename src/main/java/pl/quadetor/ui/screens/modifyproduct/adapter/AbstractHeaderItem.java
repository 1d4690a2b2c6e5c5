/*
 * Base list item that draws a category row with the shared header layout, filling the holder from
 * the category alone. Subclasses supply the view holder type and extra fields. The checked flag
 * stored here is not drawn by this class and is read by subclasses when they compare or bind.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.BaseCategory;
import pl.quadetor.ui.common.BaseAdapterItem;
import pl.quadetor.ui.common.BaseNameViewHolder;

public abstract class AbstractHeaderItem<VH extends BaseNameViewHolder, C extends BaseCategory> extends BaseAdapterItem<VH> {

    /**
     * Fixed for the item's life; CheckboxItem and RadioItem read it in equals and when binding.
     */
    final boolean checked;
    protected final C category;

    AbstractHeaderItem(boolean checked, C category) {
        this.checked = checked;
        this.category = category;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_header;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        // CheckboxItem and RadioItem override this method; CategoryHeaderItem uses it unchanged,
        // so only the category name is bound for that row.
        holder.bindCategory(category);
    }
}
