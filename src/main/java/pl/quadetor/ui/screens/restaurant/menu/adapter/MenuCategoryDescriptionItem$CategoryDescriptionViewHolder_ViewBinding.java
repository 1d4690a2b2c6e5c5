/*
 * Links a category-description view holder to its description TextView and clears that link on
 * unbind. The holder's text can only be set between the bind and the unbind.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class MenuCategoryDescriptionItem$CategoryDescriptionViewHolder_ViewBinding implements Unbinder {
    private MenuCategoryDescriptionItem.CategoryDescriptionViewHolder target;

    public MenuCategoryDescriptionItem$CategoryDescriptionViewHolder_ViewBinding(MenuCategoryDescriptionItem.CategoryDescriptionViewHolder target, View source) {
        this.target = target;

        // This fails with an exception if the item layout has no TextView under this id, so a
        // broken layout shows up as soon as a row is created.
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.itemMenuCategoryDescription_tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuCategoryDescriptionItem.CategoryDescriptionViewHolder target = this.target;
        // A second unbind throws because the target reference is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;
    }
}
