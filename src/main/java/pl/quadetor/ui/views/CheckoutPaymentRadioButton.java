/*
 * Payment row with a radio button, a logo and a name label, inflated from
 * view_payment_radio_button. The logo and label come either from XML attributes or, when the row
 * is built from a payment setting item, from a match against the Payments constants. Card items
 * show a masked card number when one is present. The checked state is that of the inner radio
 * button.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.quadetor.AppStyleable;
import pl.quadetor.R;
import pl.quadetor.model.payment.Payments;

public class CheckoutPaymentRadioButton extends PaymentRadioButton {

    @BindView(R.id.viewPaymentRadioButton_tvName)
    TextView tvName;
    @BindView(R.id.imageViewPaymentLogo)
    ImageView ivLogo;
    @BindView(R.id.radioButton)
    RadioButton rbButton;
    private Drawable logoDrawable;
    /**
     * Shown in tvName by setupViews, and read from index 1 of AppStyleable.payment when the row is
     * built from XML.
     */
    private String label;

    /**
     * Like the three-argument constructor, this one does not inflate or bind, so the bound views
     * stay null.
     */
    public CheckoutPaymentRadioButton(Context context) {
        super(context);
    }

    public CheckoutPaymentRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyleable.payment, 0, 0);
        try {
            logoDrawable = a.getDrawable(0);
            label = a.getString(1);
        } finally {
            a.recycle();
        }
        setupViews();
    }

    public CheckoutPaymentRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckoutPaymentRadioButton(Context context, Payments.PaymentSettingItem paymentItem) {
        super(context);

        this.paymentItem = paymentItem;

        // The item is compared with equals against each known constant in turn, and the first
        // match picks the logo and label.
        if (paymentItem.equals(Payments.DOTPAY)) {
            logoDrawable = context.getResources().getDrawable(R.mipmap.dotpay__checkout);
            label = context.getString(R.string.activityCheckout_paymentOnline);
        } else if (paymentItem.equals(Payments.CASH)) {
            logoDrawable = context.getResources().getDrawable(R.mipmap.cash_checkout);
            label = context.getString(R.string.activityCheckout_paymentCash);
        } else if (paymentItem.equals(Payments.DISCOUNT)) {
            logoDrawable = context.getResources().getDrawable(R.mipmap.kupon_checkout);
            label = context.getString(R.string.activityCheckout_paymentDiscountCode);
        } else if (paymentItem.equals(Payments.VISA)) {
            logoDrawable = context.getResources().getDrawable(R.mipmap.visa_checkout);
            // A saved card shows its masked number; otherwise the generic card label is used.
            if(paymentItem.parameters.masked_number != null) {
                label = maskNumber(paymentItem.getParameters().getMasked_number());
            } else {
                label = context.getString(R.string.activityCheckout_paymentVisa);
            }
        } else if (paymentItem.equals(Payments.MASTERCARD)) {
            logoDrawable = context.getResources().getDrawable(R.mipmap.mastercard_checkout);
            if(paymentItem.parameters.masked_number != null) {
                label = maskNumber(paymentItem.getParameters().getMasked_number());
            } else {
                label = context.getString(R.string.activityCheckout_paymentMasterCard);
            }
        } else if (paymentItem.equals(Payments.NEW_CARD)) {
            logoDrawable = context.getResources().getDrawable(R.mipmap.mastercard_visa_checkout);
            label = context.getString(R.string.activityCheckout_paymentNewCard);
        } else {
            return;
        }
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_payment_radio_button, this, true);
        ButterKnife.bind(this);
        ivLogo.setImageDrawable(logoDrawable);
        tvName.setText(label);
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

    /**
     * Keeps the first and last four characters, so "1234xxxxxxxx5678" becomes "1234 ... 5678". A
     * string under four characters makes substring throw.
     */
    public String maskNumber(String number) {
        return number.substring(0, 4)+" ... "+number.substring(number.length() - 4);
    }

    /**
     * Replaces the label set during setup, and needs the views to be bound.
     */
    public void setText(String text) {
        tvName.setText(text);
    }
}
