/*
 * Attaches the header holder's title TextView from the given root and clears it again on unbind.
 * The lookup throws if the layout lacks that id or the view is not a TextView, and a second unbind
 * also throws.
 */
package pl.quadetor.ui.screens.cartsuggestions.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartSuggestionsHeader$HeaderViewHolder_ViewBinding implements Unbinder {
    private CartSuggestionsHeader.HeaderViewHolder holder;

    public CartSuggestionsHeader$HeaderViewHolder_ViewBinding(CartSuggestionsHeader.HeaderViewHolder holder, View source) {
        this.holder = holder;

        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.headerCartSuggestions_tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CartSuggestionsHeader.HeaderViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvTitle = null;
    }
}
