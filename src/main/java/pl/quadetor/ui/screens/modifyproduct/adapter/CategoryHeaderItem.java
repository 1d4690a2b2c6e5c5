/*
 * Concrete header row for a plain category, using the base name holder and the header layout and
 * binding inherited from its parent.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import pl.quadetor.model.restaurant.menu.BaseCategory;
import pl.quadetor.ui.common.BaseNameViewHolder;

public class CategoryHeaderItem extends AbstractHeaderItem<BaseNameViewHolder, BaseCategory> {

    public CategoryHeaderItem(boolean checked, BaseCategory category) {
        super(checked, category);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another CategoryHeaderItem of exactly this class, so subclasses never
        // match, whose category is equal or where both are null; the checked flag is not compared.
        return this == o || o != null && CategoryHeaderItem.class == o.getClass() && (category != null ? category.equals(((AbstractHeaderItem) o).category) : ((AbstractHeaderItem) o).category == null);
    }

    @Override
    public BaseNameViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new BaseNameViewHolder(view, adapter);
    }
}
