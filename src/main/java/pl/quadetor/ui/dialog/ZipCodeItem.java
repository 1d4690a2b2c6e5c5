/*
 * Wraps one Address as a list row using the item_option layout, created by ZipCodeAdapter with a
 * listener that forwards clicks. Each bind sets the row text to the address with the city last and
 * sends a click on the whole row to that listener.
 */
package pl.quadetor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.Address;
import pl.quadetor.ui.common.ItemClickListener;

public class ZipCodeItem extends AbstractFlexibleItem<ZipCodeItem.ViewHolder> {

    private final Address address;
    private final ItemClickListener<Address> listener;

    ZipCodeItem(Address address, ItemClickListener<Address> listener) {
        this.address = address;
        this.listener = listener;
    }

    /**
     * Two items are equal when their addresses are equal or both null; the listener is not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZipCodeItem)) {
            return false;
        }
        ZipCodeItem item = (ZipCodeItem) o;
        return this.address != null ? this.address.equals(item.address) : item.address == null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_option;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bind(address, listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemOption_tvText) TextView tvText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Address address, ItemClickListener<Address> listener) {
            // The click listener is set on every bind because holders are reused for other
            // addresses.
            itemView.setOnClickListener(view -> listener.onItemClick(address));
            tvText.setText(address.toStringCityLast());
        }
    }
}
