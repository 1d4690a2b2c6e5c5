/*
 * Generated ButterKnife binding for CheckoutBlikPaymentRadioButton. The parent binding runs first,
 * then the radio button, logo and code field are looked up by id and cast. unbind clears them
 * before handing over to the parent.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import pl.quadetor.R;

public class CheckoutBlikPaymentRadioButton_ViewBinding extends PaymentRadioButton_ViewBinding {
    private CheckoutBlikPaymentRadioButton target;

    public CheckoutBlikPaymentRadioButton_ViewBinding(CheckoutBlikPaymentRadioButton target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.rbButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'rbButton'", RadioButton.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.imageViewPaymentLogo, "field 'ivLogo'", ImageView.class);
        target.editTextBlikCode = Utils.findRequiredViewAsType(source, R.id.editTextBlikCode, "field 'editTextBlikCode'", EditText.class);
    }

    @Override
    public void unbind() {
        CheckoutBlikPaymentRadioButton target = this.target;
        // A second unbind throws; super.unbind runs only after this class's own fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbButton = null;
        target.ivLogo = null;
        target.editTextBlikCode = null;

        super.unbind();
    }
}
