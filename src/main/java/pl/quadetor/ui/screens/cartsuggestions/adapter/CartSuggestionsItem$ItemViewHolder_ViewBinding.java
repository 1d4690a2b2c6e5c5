/*
 * Attaches the suggestion row's image, name, price, old-price and quantity views from the given
 * root. It also resolves the black and red colors into int fields with ContextCompat, using the
 * root's Context. unbind clears only the view fields and leaves the two color ints as they are.
 * Each lookup throws if the id is missing or the view has another type, and a second unbind
 * throws.
 */
package pl.quadetor.ui.screens.cartsuggestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartSuggestionsItem$ItemViewHolder_ViewBinding implements Unbinder {
    private CartSuggestionsItem.ItemViewHolder target;

    public CartSuggestionsItem$ItemViewHolder_ViewBinding(CartSuggestionsItem.ItemViewHolder target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.itemCartSuggestions_ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCartSuggestions_tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemCartSuggestions_tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.itemCartSuggestions_tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.tvMultiply = Utils.findRequiredViewAsType(source, R.id.itemCartSuggestions_tvMultiply, "field 'tvMultiply'", TextView.class);

        Context context = source.getContext();
        target.black = ContextCompat.getColor(context, R.color.color_black);
        target.red = ContextCompat.getColor(context, R.color.color_red);
    }

    @Override
    public void unbind() {
        CartSuggestionsItem.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvMultiply = null;
    }
}
