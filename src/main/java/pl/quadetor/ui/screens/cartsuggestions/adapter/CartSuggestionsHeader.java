/*
 * A section header row in the suggestion list that shows one category title. Its holder binds the
 * title view when it is created and sets the text on every bind.
 */
package pl.quadetor.ui.screens.cartsuggestions.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import pl.quadetor.R;

public class CartSuggestionsHeader extends AbstractHeaderItem<CartSuggestionsHeader.HeaderViewHolder> {

    private final String title;

    public CartSuggestionsHeader(final String title) {
        this.title = title;
    }

    @Override public int getLayoutRes() {
        return R.layout.header_cart_suggestions;
    }

    @Override public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    /**
     * Position and payloads are ignored; each bind just writes the stored title.
     */
    @Override public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        holder.setTitle(title);
    }

    /**
     * Headers are equal when their titles are equal, and two null titles count as equal. As a
     * result, two categories with the same name produce equal headers.
     */
    @Override public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o != null && CartSuggestionsHeader.class == o.getClass()) {
            final CartSuggestionsHeader item = (CartSuggestionsHeader) o;
            return (this.title != null) ? this.title.equals(item.title) : item.title == null;
        } else {
            return false;
        }
    }

    static class HeaderViewHolder extends FlexibleViewHolder {

        @BindView(R.id.headerCartSuggestions_tvTitle) TextView tvTitle;

        private HeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binding in the constructor fills tvTitle before any call to setTitle.
            ButterKnife.bind(this, view);
        }

        private void setTitle(String title) {
            tvTitle.setText(title);
        }
    }
}
