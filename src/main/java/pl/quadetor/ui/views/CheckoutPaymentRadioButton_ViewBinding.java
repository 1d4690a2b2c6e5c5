/*
 * Generated ButterKnife binding for CheckoutPaymentRadioButton. After the parent binding, it looks
 * up the radio button, logo and name label by id. unbind clears them and then calls the parent's
 * unbind.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.quadetor.R;

public class CheckoutPaymentRadioButton_ViewBinding extends PaymentRadioButton_ViewBinding {
    private CheckoutPaymentRadioButton target;

    public CheckoutPaymentRadioButton_ViewBinding(CheckoutPaymentRadioButton target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or the view has another type, so the
        // layout must hold all three views.
        target.rbButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'rbButton'", RadioButton.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.imageViewPaymentLogo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.viewPaymentRadioButton_tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckoutPaymentRadioButton target = this.target;
        // Unbinding twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbButton = null;
        target.ivLogo = null;
        target.tvName = null;

        super.unbind();
    }
}
