/*
 * Shows one saved address as a row with its text and a delete button. The adapter creates each
 * item with an address and a listener. The list library then inflates getLayoutRes and builds a
 * ViewHolder whose fields ButterKnife fills. Finally bindViewHolder writes the text and wires the
 * button to pass the address back.
 */
package pl.quadetor.ui.screens.user.profile.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.user.UserProfileAddress;

public class UserProfileAddressItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<UserProfileAddressItem.ViewHolder> {

    public interface AddressDeleteListener {
        void onDelete(final UserProfileAddress address);
    }

    private UserProfileAddress address;
    private AddressDeleteListener listener;

    UserProfileAddressItem(final UserProfileAddress address, final AddressDeleteListener listener) {
        this.address = address;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_userprofile_address;
    }

    @Override
    public boolean equals(final Object o) {
        // Matches only a UserProfileAddress argument equal to this row's address; any other type,
        // another row item among them, gives false.
        if (o instanceof UserProfileAddress) {
            UserProfileAddress address = (UserProfileAddress) o;
            return this.address.equals(address);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.tvAddress.setText(address.toStringCityLast());
        // The listener is read at click time, so a null listener makes the button do nothing; each
        // bind sets a fresh handler, so a recycled holder reports the address it now shows.
        holder.ibDeleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(address);
            }
        });
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        @BindView(R.id.itemUserProfile_tvAddressText)
        TextView tvAddress;

        @BindView(R.id.itemUserProfileAddress_ibDeleteButton)
        ImageButton ibDeleteButton;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }
}
