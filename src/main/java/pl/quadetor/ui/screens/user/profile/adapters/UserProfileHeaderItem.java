/*
 * Shows a section title row, such as the addresses or cards heading, by writing its stored string
 * into the holder's text view on each bind.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import pl.quadetor.R;

public class UserProfileHeaderItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<UserProfileHeaderItem.ViewHolder> {

    private String title;

    UserProfileHeaderItem(final String title) {
        this.title = title;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_userprofile_header;
    }

    /**
     * Matches only a String equal to the title, so a header item never equals another header item;
     * the title must not be null when a String is passed, since title.equals is called on it.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof String) {
            return title.equals(o);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.tvTitle.setText(title);
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        @BindView(R.id.itemUserProfileTitle_tvName)
        TextView tvTitle;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }
}
