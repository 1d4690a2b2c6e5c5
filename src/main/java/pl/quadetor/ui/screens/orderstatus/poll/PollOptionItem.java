package pl.quadetor.ui.screens.orderstatus.poll;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.a_2;
import eu.davidea.flexibleadapter.f.c_2;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.poll.PollOption;

/**
 * One radio row of the exit poll. The checked state is kept in selected rather than in the view,
 * so a recycled row is rebound from it.
 */
public class PollOptionItem extends c_2<PollOptionItem.ViewHolder> {

    PollOption option;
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
    public int c() {
        return R.layout.item_exitpool;
    }

    @Override
    public ViewHolder a(View view, a_2 adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void a(a_2 adapter, ViewHolder holder, int position, List payloads) {
        holder.radioButton.setTag(option.getId());
        holder.radioButton.setText(option.getText());
        holder.radioButton.setChecked(selected);
        // Only a check is reported, not an uncheck. The adapter's handler then sets the selected
        // flag on every row.
        holder.radioButton.setOnCheckedChangeListener((radioButton1, isChecked) -> {
            if (isChecked) {
                listener.onOptionSelected(option);
            }
        });
    }

    /**
     * Equality depends on the option alone, so two items for the same option are equal whatever
     * their selection or listener.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PollOptionItem) {
            return option.equals(((PollOptionItem) o).option);
        }
        return false;
    }

    static class ViewHolder extends f.a.b.c_2 {

        @BindView(R.id.itemExitPoll_radioOption)
        RadioButton radioButton;

        ViewHolder(View view, a_2 adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }
}
