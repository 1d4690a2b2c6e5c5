/*
 * A dialog for choosing one WeekTime from a list shown in a NumberPicker. setWeekTimes fills the
 * picker with each entry's toString text, indexed from 0. OK passes the entry at the picker's
 * current index to the listener, then dismisses; cancel only dismisses. setWeekTimes must be
 * called before OK is pressed, since the OK handler reads weekTimes.
 */
package pl.quadetor.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.schedule.WeekTime;

public class PreorderTimeDialog extends Dialog {

    private OnTimeSelectedListener listener;
    private List<WeekTime> weekTimes;

    @BindView(R.id.dialogTimeDelivery_numberPicker)
    NumberPicker numberPicker;

    @BindView(R.id.dialogTimeDelivery_buttonCancel)
    Button buttonCancel;

    @BindView(R.id.dialogTimeDelivery_buttonOk)
    Button buttonOk;

    public PreorderTimeDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_preorder_time);
        ButterKnife.bind(this);

        buttonOk.setOnClickListener(view -> {
            if (listener != null) {
                // The picker value is the list index: with three times the range is 0..2, and
                // value 1 gives the second WeekTime.
                listener.onTimeSelected(weekTimes.get(numberPicker.getValue()));
            }

            dismiss();
        });

        buttonCancel.setOnClickListener(view -> {
            dismiss();
        });

        // Stops the wheel at the first and last entries instead of cycling round.
        numberPicker.setWrapSelectorWheel(false);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void setWeekTimes(List<WeekTime> weekTimes) {
        this.weekTimes = weekTimes;

        List<String> titles = new ArrayList<>();
        for (WeekTime weekTime : weekTimes) {
            titles.add(weekTime.toString());
        }

        // Min is set first, then max, then labels, so the label array matches the index range in
        // length.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(titles.size() - 1);
        numberPicker.setDisplayedValues(titles.toArray(new String[titles.size()]));
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(WeekTime weekTime);
    }

}
