/*
 * Models a header row that carries free-text information about the menu and shows it in a single
 * description TextView. It starts collapsed. Unlike MenuHeader, it sets no click handler and no
 * arrow, so nothing in this class ever expands it.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

import pl.quadetor.R;

public class MenuInfoHeader extends AbstractExpandableHeaderItem<MenuInfoHeader.HeaderViewHolder, ISectionable> {

    private String description;

    /**
     * The constructor is package-private, so only code in the adapter package can create this
     * header.
     */
    MenuInfoHeader(String description) {
        super();
        setExpanded(false);
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MenuInfoHeader) {
            // Equality is by description text only.
            return description.equals(((MenuInfoHeader) o).description);
        }
        return false;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        // The whole text is rewritten on each bind; payloads are not used.
        holder.tvDescription.setText(description);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.header_menu_info;
    }

    static class HeaderViewHolder extends ExpandableViewHolder {

        @BindView(R.id.itemMenuInfo_tvDescription)
        TextView tvDescription;

        HeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, true);
            ButterKnife.bind(this, view);
        }
    }
}
