/*
 * Payment row for the BLIK option: a radio button, a logo and a code field inflated from
 * view_payment_blik_radio_button. The checked state lives in the inner radio button, and
 * unchecking also clears, disables and hides the code field. Touching or clicking the row makes
 * the field focusable and brings up the keyboard, and the Done action takes focus away and hides
 * the keyboard again. While the user types, a GroupingSpan widens the third character so the code
 * reads in two groups, without adding any character to the text that getNumber returns.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.quadetor.AppStyleable;
import pl.quadetor.R;
import pl.quadetor.model.payment.Payments;

public class CheckoutBlikPaymentRadioButton extends PaymentRadioButton implements Checkable {

    @BindView(R.id.editTextBlikCode)
    EditText editTextBlikCode;
    @BindView(R.id.imageViewPaymentLogo)
    ImageView ivLogo;
    @BindView(R.id.radioButton)
    RadioButton rbButton;
    private Drawable logoDrawable;

    /**
     * Extra width in pixels given to the grouping gap after the third character.
     */
    private static int SPAN_SPACING = 10;

    /**
     * This constructor and the three-argument one do not call setupViews, so the bound views stay
     * null after them.
     */
    public CheckoutBlikPaymentRadioButton(Context context) {
        super(context);
    }

    public CheckoutBlikPaymentRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of AppStyleable.payment is read as the logo drawable. The TypedArray is recycled
        // even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyleable.payment, 0, 0);
        try {
            logoDrawable = a.getDrawable(0);
        } finally {
            a.recycle();
        }
        setupViews();
    }

    public CheckoutBlikPaymentRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Used when building the row from a payment setting item; the logo is always the fixed BLIK
     * checkout image.
     */
    public CheckoutBlikPaymentRadioButton(Context context, Payments.PaymentSettingItem paymentItem) {
        super(context);

        this.paymentItem = paymentItem;
        logoDrawable = context.getResources().getDrawable(R.mipmap.blik_checkout);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_payment_blik_radio_button, this, true);
        ButterKnife.bind(this);
        ivLogo.setImageDrawable(logoDrawable);
        // Tapping the field turns focusability back on, since the Done action below switches it
        // off.
        editTextBlikCode.setOnClickListener(v -> {
            setFocusable(true);
            editTextBlikCode.requestFocus();
            showKeyboard();
        });
        editTextBlikCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is handled: focus is dropped, the keyboard is hidden and true consumes
                // the action. Other actions return false and get their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setFocusable(false);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextBlikCode.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        editTextBlikCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Old spans are removed first because this runs after every edit, and each pass
                // would otherwise stack another gap.
                GroupingSpan[] spans = s.getSpans(0, s.length(), GroupingSpan.class);
                for (GroupingSpan span : spans) {
                    s.removeSpan(span);
                }
                // The span covers only index 2, the third character. Typing "123456" gives that
                // character width('3') plus 10 and shows "123 456", while three characters or
                // fewer get no gap.
                if (length > 3) {
                    s.setSpan(new GroupingSpan(SPAN_SPACING), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextBlikCode, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns the plain typed text. The grouping gap exists only in drawing, so no space appears
     * here.
     */
    public String getNumber() {
        return editTextBlikCode.getText().toString();
    }

    @Override
    public boolean isChecked() {
        return rbButton.isChecked();
    }

    /**
     * Checking enables the field but does not make it visible; setEditTextVisibility(true) does
     * that. Unchecking empties the field and sets it GONE.
     */
    @Override
    public void setChecked(boolean checked) {
        rbButton.setChecked(checked);
        editTextBlikCode.setEnabled(checked);

        if (!checked) {
            editTextBlikCode.setText("");
            editTextBlikCode.setVisibility(GONE);
        }
    }

    public void setEditTextVisibility(boolean visible){
        // false gives INVISIBLE, which keeps the field's space, unlike the GONE used when
        // unchecking.
        editTextBlikCode.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void toggle() {
        rbButton.toggle();
    }

    /**
     * Overridden to act on the code field, not on this row. Passing true also moves focus into the
     * field.
     */
    @Override
    public void setFocusable(boolean focusable) {
        editTextBlikCode.setFocusable(focusable);
        editTextBlikCode.setFocusableInTouchMode(focusable);
        if (focusable) {
            editTextBlikCode.requestFocus();
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // Null is passed through unchanged. Otherwise the listener is wrapped so each touch first
        // focuses the code field and shows the keyboard, and the original listener's result is
        // returned.
        super.setOnTouchListener(onTouchListener == null ? null : (v, event) -> {
            setFocusable(true);
            editTextBlikCode.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(editTextBlikCode, InputMethodManager.SHOW_IMPLICIT);
            return onTouchListener.onTouch(v, event);
        });
    }

    // Draws its text unchanged but reserves extra width after it
    private static class GroupingSpan extends ReplacementSpan {
        private int spacing;

        GroupingSpan(int spacing) {
            this.spacing = spacing;
        }

        /**
         * The width is the summed glyph widths of the covered characters plus the spacing, so one
         * character 20 wide gives 30.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            int spacing = this.spacing;
            int numChars = (end - start);
            float[] textWidths = new float[numChars];
            paint.getTextWidths(text, start, end, textWidths);
            for (int i  = 0; i < numChars; i++) {
                spacing += textWidths[i];
            }
            return spacing;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Text is drawn at x with no shift, so the extra width ends up as blank space after
            // it.
            canvas.drawText(text, start, end, x, y, paint);
        }
    }

}
