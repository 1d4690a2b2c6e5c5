/*
 * Finds the title and arrow views of a menu header and loads the up and down arrow drawables from
 * the view's context. unbind clears the two view references.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class MenuHeader$HeaderViewHolder_ViewBinding implements Unbinder {
    private MenuHeader.HeaderViewHolder target;

    public MenuHeader$HeaderViewHolder_ViewBinding(MenuHeader.HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemMenuGroup_tvName, "field 'tvTitle'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.itemMenuGroup_ivArrow, "field 'ivArrow'", ImageView.class);
        // The drawables are resolved from the row's own context, so they use that context's
        // resources and theme.
        Context context = source.getContext();
        target.icArrowUp = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
        target.icArrowDown = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down);
    }

    @Override
    public void unbind() {
        MenuHeader.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivArrow = null;
    }
}
