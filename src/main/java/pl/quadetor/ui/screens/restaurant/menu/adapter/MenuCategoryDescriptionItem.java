/*
 * Represents the description text of a menu category as one row in the expandable list, attached
 * to the MenuHeader that owns it. The adapter creates a CategoryDescriptionViewHolder from the
 * item layout, and binding writes the stored text into that holder's TextView.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

import pl.quadetor.R;

public class MenuCategoryDescriptionItem extends AbstractExpandableItem<MenuCategoryDescriptionItem.CategoryDescriptionViewHolder, MenuHeader> implements ISectionable<MenuCategoryDescriptionItem.CategoryDescriptionViewHolder, MenuHeader> {
    private MenuHeader header;
    private String description;

    public MenuCategoryDescriptionItem(MenuHeader header, String description) {
        this.header = header;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MenuCategoryDescriptionItem) {
            // Equality looks only at the description text, so two rows with the same text under
            // different headers count as equal.
            return description.equals(((MenuCategoryDescriptionItem) o).description);
        }
        return false;
    }

    @Override
    public MenuHeader getHeader() {
        return header;
    }

    @Override
    public CategoryDescriptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new CategoryDescriptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, CategoryDescriptionViewHolder holder, int position, List payloads) {
        // The text is written again on every bind; payloads are ignored, so any partial update
        // redraws the whole row.
        holder.tvDescription.setText(description);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_menu_category_description;
    }

    /**
     * The header can be replaced after construction, and getHeader returns whichever one was set
     * last.
     */
    @Override
    public void setHeader(MenuHeader header) {
        this.header = header;
    }

    static class CategoryDescriptionViewHolder extends ExpandableViewHolder {

        @BindView(R.id.itemMenuCategoryDescription_tvDescription)
        TextView tvDescription;

        CategoryDescriptionViewHolder(View view, FlexibleAdapter adapter) {
            // Passes true as the library's sticky-header flag, as the header holders do; product
            // rows pass false.
            super(view, adapter, true);
            ButterKnife.bind(this, view);
        }

    }
}
