/*
 * Binds the fragment's menu RecyclerView field from an inflated view and releases it again on
 * unbind.
 */
package pl.quadetor.ui.screens.restaurant.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class RestaurantMenuFragment_ViewBinding implements Unbinder {
    private RestaurantMenuFragment target;

    public RestaurantMenuFragment_ViewBinding(RestaurantMenuFragment target, View source) {
        this.target = target;

        // This throws if the layout has no RecyclerView under this id, so a renamed or removed
        // view fails at bind time.
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.fragmentRestaurantMenu_rvMenu, "field 'rvMenu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RestaurantMenuFragment target = this.target;
        // unbind works only once; a second call throws because the target was dropped the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMenu = null;
    }
}
