/*
 * Supplies the plain long divider rows that the profile adapter puts between sections; it carries
 * no data and binds no views.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import pl.quadetor.R;

public class UserProfileDividerItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<UserProfileDividerItem.DividerViewHolder> {

    static class DividerViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        DividerViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.divider_long;
    }

    /**
     * Returns false for every argument, itself included, so no divider row ever counts as equal to
     * another item.
     */
    @Override
    public boolean equals(final Object o) {
        return false;
    }

    @Override
    public DividerViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new DividerViewHolder(view, adapter);
    }

    /**
     * The divider layout holds no content, so there is nothing to write on bind.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, DividerViewHolder holder, int position, List payloads) {
        // Nothing to do
    }
}
