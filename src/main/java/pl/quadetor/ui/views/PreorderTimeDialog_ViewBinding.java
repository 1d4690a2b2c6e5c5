/*
 * Assigns PreorderTimeDialog's number picker and its cancel and OK buttons from the source view by
 * id, and clears all three on unbind. Every lookup is required, so the constructor throws if the
 * layout lacks an id or holds the wrong view type.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class PreorderTimeDialog_ViewBinding implements Unbinder {
  private PreorderTimeDialog target;

  public PreorderTimeDialog_ViewBinding(PreorderTimeDialog target, View source) {
    this.target = target;

    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.dialogTimeDelivery_numberPicker, "field 'numberPicker'", NumberPicker.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.dialogTimeDelivery_buttonCancel, "field 'buttonCancel'", Button.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.dialogTimeDelivery_buttonOk, "field 'buttonOk'", Button.class);
  }

  @Override
  public void unbind() {
    PreorderTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw.
    this.target = null;

    target.numberPicker = null;
    target.buttonCancel = null;
    target.buttonOk = null;
  }
}
