/*
 * Models a collapsible menu group header whose title row opens and closes the group's children. A
 * header starts collapsed. Binding sets the title and picks the arrow from the current expansion
 * state, and the library's collapse and expand callbacks keep the arrow in step after that. Every
 * expansion also clears the app's image loader cache.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

import pl.quadetor.App;
import pl.quadetor.R;

public class MenuHeader extends AbstractExpandableHeaderItem<MenuHeader.HeaderViewHolder, ISectionable> {

    private String title;

    public MenuHeader(String title) {
        super();
        // Collapsed by default, so a new group shows only its title row until it is tapped.
        setExpanded(false);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MenuHeader) {
            // Headers are equal when their titles match, no matter what children they hold.
            return title.equals(((MenuHeader) o).title);
        }
        return false;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        holder.bindHeader(title, isExpanded());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.header_menu_item;
    }

    static class HeaderViewHolder extends ExpandableViewHolder {

        @BindView(R.id.itemMenuGroup_tvName)
        TextView tvTitle;
        @BindView(R.id.itemMenuGroup_ivArrow)
        ImageView ivArrow;

        @BindDrawable(R.drawable.ic_arrow_up)
        Drawable icArrowUp;

        @BindDrawable(R.drawable.ic_arrow_down)
        Drawable icArrowDown;

        private HeaderViewHolder(View view, final FlexibleAdapter adapter) {
            super(view, adapter, true);
            ButterKnife.bind(this, view);
        }

        private void bindHeader(String title, final boolean expanded) {
            tvTitle.setText(title);

            // For example, a header bound while expanded shows the up arrow; a tap then collapses
            // it, and collapseView switches the arrow to down.
            ivArrow.setImageDrawable(expanded? icArrowUp : icArrowDown);
            // The click listener is set again on every bind, so a recycled holder toggles
            // whichever header it is showing now.
            getContentView().setOnClickListener((v) -> toggleExpansion());
        }

        @Override
        protected void collapseView(int positionStart) {
            // The library's collapse runs first, then the arrow is changed to match the new state.
            super.collapseView(positionStart);
            ivArrow.setImageDrawable(icArrowDown);
        }

        @Override
        protected void expandView(int positionStart) {
            super.expandView(positionStart);
            ivArrow.setImageDrawable(icArrowUp);
            // The cache is cleared on every expansion but never on collapse.
            clearImageCache();
        }

        private void clearImageCache() {
            App.getAppComponent(getContentView().getContext()).getImageLoader().clearCache();
        }
    }
}
