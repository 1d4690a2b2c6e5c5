/*
 * One poll option row: it shows its PollOption in a radio button checked from the selected flag
 * and reports a user check to the listener. The adapter drives the flag through setChecked, and a
 * rebind applies it.
 */
package pl.quadetor.ui.screens.orderstatus.poll;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.poll.PollOption;

public class PollOptionItem extends AbstractFlexibleItem<PollOptionItem.ViewHolder> {

    PollOption option;
    /**
     * The flag decides the button's state; it reaches the screen only on the next bind.
     */
    private boolean selected;
    private PollOptionAdapter.OnOptionSelectedListener listener;

    PollOptionItem(PollOption option, PollOptionAdapter.OnOptionSelectedListener listener) {
        this.option = option;
        this.listener = listener;
        this.selected = false;
    }

    public void setChecked(boolean selected) {
        Log.i("Thor", "Set " + selected + " to " + option.getText() + " id: " + option.getId());
        this.selected = selected;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_exitpool;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.radioButton.setTag(option.getId());
        holder.radioButton.setText(option.getText());
        // Detaching first keeps the programmatic setChecked from firing the listener, which would
        // call notifyDataSetChanged again during binding.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(selected);
        holder.radioButton.setOnCheckedChangeListener((radioButton1, isChecked) -> {
            // Only a check counts; an uncheck from another row's selection is ignored.
            if (isChecked) {
                listener.onOptionSelected(option);
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PollOptionItem) {
            // Rows are equal when their options are equal, which the adapter's selection loop also
            // relies on.
            return option.equals(((PollOptionItem) o).option);
        }
        return false;
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        @BindView(R.id.itemExitPoll_radioOption)
        RadioButton radioButton;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            // Fills radioButton from the row's view.
            ButterKnife.bind(this, view);
        }
    }
}
