/*
 * Binds the radio button of a poll option row to its ViewHolder field and clears it again on
 * unbind; a second unbind throws IllegalStateException.
 */
package pl.quadetor.ui.screens.orderstatus.poll;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class PollOptionItem$ViewHolder_ViewBinding implements Unbinder {
    private PollOptionItem.ViewHolder target;

    public PollOptionItem$ViewHolder_ViewBinding(PollOptionItem.ViewHolder target, View source) {
        this.target = target;

        // Throws when the layout lacks this id or the view is not a RadioButton.
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.itemExitPoll_radioOption, "field 'radioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PollOptionItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton = null;
    }
}
