/*
 * Supplies the single Payback row of a FlexibleAdapter list. It names the row's layout, builds its
 * view holder, and on each bind attaches a click handler on the holder's text view that calls the
 * listener given to the constructor. Equality is decided by type alone.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import pl.quadetor.R;

/**
 * List row for the Payback card. A tap on its text reports to the listener.
 */
public class UserProfilePaybackItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<UserProfilePaybackItem$ViewHolder> {

    public interface PaybackClickListener {
        void onClick();
    }

    private PaybackClickListener listener;

    /**
     * Package-private, so only code in this adapters package creates the row. The listener may be
     * null.
     */
    UserProfilePaybackItem(final PaybackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_userprofile_payback;
    }

    @Override
    public boolean equals(final Object o) {
        // Any two Payback items compare equal, so the adapter sees every instance as the same row.
        return o instanceof UserProfilePaybackItem;
    }

    @Override
    public UserProfilePaybackItem$ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new UserProfilePaybackItem$ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, UserProfilePaybackItem$ViewHolder holder, int position, List payloads) {
        // The handler is set again on every bind, which replaces whatever a recycled holder
        // carried.
        holder.tvPayback.setOnClickListener(v -> {
            // With a null listener a tap does nothing instead of failing.
            if (listener != null) {
                listener.onClick();
            }
        });
    }
}
