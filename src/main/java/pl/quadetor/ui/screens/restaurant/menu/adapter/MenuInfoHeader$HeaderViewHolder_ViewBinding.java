/*
 * Binds the description TextView of the info header and clears it again on unbind. Each instance
 * can be unbound only once.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class MenuInfoHeader$HeaderViewHolder_ViewBinding implements Unbinder {
    private MenuInfoHeader.HeaderViewHolder target;

    public MenuInfoHeader$HeaderViewHolder_ViewBinding(MenuInfoHeader.HeaderViewHolder target, View source) {
        this.target = target;

        // This throws at bind time if the layout has no TextView with this id.
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.itemMenuInfo_tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        MenuInfoHeader.HeaderViewHolder target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;
    }
}
