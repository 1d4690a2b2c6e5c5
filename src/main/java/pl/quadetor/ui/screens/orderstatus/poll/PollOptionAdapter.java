/*
 * Feeds the poll list. setOptions builds a header row plus one row per active option, and each
 * row's SelectionHandler writes the shared selectedOption, rechecks every row and shows the OK
 * button. PollDialog reads getSelectedOption when OK is pressed.
 */
package pl.quadetor.ui.screens.orderstatus.poll;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.poll.PollOption;

class PollOptionAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    /**
     * Holds option rows only, without the header, so the selection loop touches nothing else.
     */
    private List<PollOptionItem> items = new ArrayList<>();
    private PollOption selectedOption;
    private View okButton;

    PollOptionAdapter(View okButton) {
        // Starts empty; rows arrive through setOptions.
        super(Collections.emptyList());
        this.okButton = okButton;
    }

    PollOption getSelectedOption() {
        return selectedOption;
    }

    void setOptions(List<PollOption> options) {
        // A null list keeps the current rows.
        if (options == null) {
            return;
        }
        items.clear();
        List<AbstractFlexibleItem> flexibleItems = new ArrayList<>();
        flexibleItems.add(new PollHeaderItem());
        for (PollOption option : options) {
            // For options A, inactive B and C, the rows become header, A, C.
            if (!option.isActive()) {
                continue;
            }
            // Every row gets its own handler, but all of them share the adapter's selectedOption
            // and the same okButton.
            PollOptionItem item = new PollOptionItem(option, new SelectionHandler(okButton));
            items.add(item);
            flexibleItems.add(item);
        }
        updateDataSet(flexibleItems);
        notifyDataSetChanged();
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(PollOption option);
    }

    // Keeps a single option checked and shows the given view once something is selected.
    private class SelectionHandler implements OnOptionSelectedListener {

        View view;

        SelectionHandler(View view) {
            this.view = view;
        }

        @Override
        public void onOptionSelected(PollOption option) {
            PollOptionAdapter.this.selectedOption = option;
            for (PollOptionItem item : items) {
                // After this loop exactly the rows whose option equals the pick are checked.
                item.setChecked(item.option.equals(PollOptionAdapter.this.selectedOption));
            }
            // The full rebind redraws every radio button from its row's flag.
            PollOptionAdapter.this.notifyDataSetChanged();
            // The null case hides the button again.
            this.view.setVisibility(
                    PollOptionAdapter.this.selectedOption != null
                            ? View.VISIBLE
                            : View.GONE
            );
        }
    }
}
