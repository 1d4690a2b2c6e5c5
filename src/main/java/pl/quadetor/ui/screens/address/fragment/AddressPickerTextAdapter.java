/*
 * Backs the address field's drop-down with a list of strings in one of two modes: addresses set by
 * setItems, or a single hint set by setSingleItem whose row is shown disabled. Its filter returns
 * every item and publishes nothing, so the list shows exactly what the fragment last set, whatever
 * has been typed. replaceItems skips the change notification when the new list equals the current
 * one.
 */
package pl.quadetor.ui.screens.address.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.ui.common.ItemClickListener;

public class AddressPickerTextAdapter extends BaseAdapter implements Filterable {

    private final List<String> items = new ArrayList<>();
    private ItemClickListener<String> itemClickListener;
    /**
     * False while a hint is shown; passed to each row to enable or disable it.
     */
    private boolean hasItemsFromUser = false;

    private void replaceItems(List<String> items) {
        // Compares by contents, so resending the same suggestions does not redraw the list.
        if (!this.items.equals(items)) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Reports every item as a match and leaves publishResults empty.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults r) {

            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AddressPickerTextAdapter.ViewHolder holder;
        // Reuses a recycled row and its holder from the tag instead of inflating and binding
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_autocomplete_hint, parent, false);
            holder = new AddressPickerTextAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressPickerTextAdapter.ViewHolder) convertView.getTag();
        }

        holder.bind(getItem(position), hasItemsFromUser, itemClickListener);
        return convertView;
    }

    public void setItems(List<String> items) {
        boolean wasHint = !hasItemsFromUser;
        hasItemsFromUser = true;
        // Switching from a hint to an equal list would skip notification in replaceItems. The rows
        // must still be redrawn to become enabled: a hint "X" followed by setItems(["X"]) notifies
        // here.
        if (wasHint && this.items.equals(items)) {
            notifyDataSetChanged();
        }
        replaceItems(items);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    void setSingleItem(String item) {
        hasItemsFromUser = false;
        replaceItems(Collections.singletonList(item));
    }

    public String getFirstItem() {
        if (items != null && !items.isEmpty()) {
            return items.get(0);
        } else {
            // An empty list gives "", which the fragment's IME handler treats as no suggestion.
            return "";
        }
    }

    public void setItemClickListener(ItemClickListener<String> clickListener) {
        this.itemClickListener = clickListener;
    }

    static class ViewHolder {

        @BindView(android.R.id.text1)
        TextView tvName;

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(String item, boolean hasItemsFromUser, ItemClickListener<String> itemClickListener) {
            tvName.setText(item);
            //do not listen for users selections in hints
            itemView.setEnabled(hasItemsFromUser);
            // The listener is set even on hint rows, which are disabled instead.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
        }
    }
}
