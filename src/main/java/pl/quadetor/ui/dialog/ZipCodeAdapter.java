/*
 * Shows a list of addresses, one ZipCodeItem each, and reports a clicked address to a settable
 * listener. Every item shares itemListener, which forwards to whatever listener is set at click
 * time, so setListener can come before or after setAddresses, and a null listener makes clicks do
 * nothing.
 */
package pl.quadetor.ui.dialog;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.ui.common.ItemClickListener;

public class ZipCodeAdapter extends FlexibleAdapter<IFlexible> {

    private ItemClickListener<Address> listener;
    private final ItemClickListener<Address> itemListener = address -> {
        if (listener != null) {
            listener.onItemClick(address);
        }
    };

    public ZipCodeAdapter() {
        super(Collections.emptyList());
    }

    public void setAddresses(List<Address> addresses) {
        List<IFlexible> items = new ArrayList<>();
        for (Address address : addresses) {
            items.add(new ZipCodeItem(address, itemListener));
        }
        // Replaces the whole data set; an empty list clears the rows.
        updateDataSet(items);
    }

    public void setListener(ItemClickListener<Address> listener) {
        this.listener = listener;
    }
}
