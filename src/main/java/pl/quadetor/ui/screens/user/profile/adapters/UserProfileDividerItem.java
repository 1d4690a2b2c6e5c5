package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.a_2;

import java.util.List;

import pl.quadetor.R;

/**
 * Static separator row between profile sections and at the end of the list.
 */
public class UserProfileDividerItem extends eu.davidea.flexibleadapter.f.c_2<UserProfileDividerItem.DividerViewHolder> {

    static class DividerViewHolder extends f.a.b.c_2 {

        DividerViewHolder(View view, a_2 adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int c() {
        return R.layout.divider_long;
    }

    /**
     * Always false, so no divider ever matches another object, itself included.
     */
    @Override
    public boolean equals(final Object o) {
        return false;
    }

    @Override
    public DividerViewHolder a(final View view, final a_2 adapter) {
        return new DividerViewHolder(view, adapter);
    }

    /**
     * Nothing to bind: the layout has no dynamic content.
     */
    @Override
    public void a(a_2 adapter, DividerViewHolder holder, int position, List payloads) {
        // Nothing to do
    }
}
