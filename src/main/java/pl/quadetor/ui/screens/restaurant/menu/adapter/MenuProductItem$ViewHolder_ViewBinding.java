/*
 * Fills a product row's name, info, price, old price, percent and image views from the inflated
 * row, and also resolves the red and black colours. unbind clears the view references.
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

public class MenuProductItem$ViewHolder_ViewBinding implements Unbinder {
    private MenuProductItem.ViewHolder target;

    public MenuProductItem$ViewHolder_ViewBinding(MenuProductItem.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or points to a view of a different type, so a
        // layout change fails as soon as a row holder is bound.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.itemMenuProduct_tvName, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.itemMenuProduct_tvInfo, "field 'tvInfo'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemMenuProduct_tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.itemCartSuggestions_tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.item_tvPercent, "field 'tvPercent'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.itemMenuProduct_ivImage, "field 'ivImage'", ImageView.class);
        // The colours are resolved once per holder as int values from the row's context, and kept
        // for later price styling.
        Context context = source.getContext();
        target.red = ContextCompat.getColor(context, R.color.color_red);
        target.black = ContextCompat.getColor(context, R.color.color_black);
    }

    @Override
    public void unbind() {
        MenuProductItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvInfo = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvPercent = null;
        target.ivImage = null;
    }
}
