/*
 * A frame layout that acts as Checkable by passing checked state, setting and toggling to an inner
 * RadioButton. It also carries a payment setting item for callers.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import pl.quadetor.R;
import pl.quadetor.model.payment.Payments;

public class PaymentRadioButton extends FrameLayout implements Checkable {

    /**
     * These constructors make no binding call, so rbButton must be bound before any Checkable
     * method runs, or they throw NullPointerException.
     */
    @BindView(R.id.radioButton)
    RadioButton rbButton;

    /**
     * Public and not read anywhere in this class.
     */
    public Payments.PaymentSettingItem paymentItem;

    public PaymentRadioButton(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return rbButton.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        rbButton.setChecked(checked);
    }

    @Override
    public void toggle() {
        rbButton.toggle();
    }

    public PaymentRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
