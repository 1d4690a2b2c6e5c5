/*
 * Looks up the required RadioButton with id radioButton in the source view and assigns it to
 * PaymentRadioButton.rbButton. unbind sets it to null and refuses a second call.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class PaymentRadioButton_ViewBinding implements Unbinder {
  private PaymentRadioButton target;

  public PaymentRadioButton_ViewBinding(PaymentRadioButton target, View source) {
    this.target = target;

    // Throws when the id is absent or names a view of another type.
    target.rbButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'rbButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PaymentRadioButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbButton = null;
  }
}
