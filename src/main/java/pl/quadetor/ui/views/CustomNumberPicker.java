/*
 * A plus/minus counter view that shows an integer between minValue and maxValue in a text label.
 * The constructors inflate a layout and bind its three child views. Each image click handler
 * proposes the value one step away and drops it when it falls outside the bounds. An optional
 * listener can then veto the step before the field and label change. setValue applies an in-range
 * value directly without asking the listener.
 */
package pl.quadetor.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.quadetor.R;

public class CustomNumberPicker extends FrameLayout {

    @BindView(R.id.view_number_picker_plus)
    ImageView ivPlus;

    @BindView(R.id.view_number_picker_minus)
    ImageView ivMinus;

    @BindView(R.id.view_number_picker_value)
    TextView tvValue;

    /**
     * Optional gate for clicks: when set, its boolean result decides whether a stepped value is
     * kept; when null, every in-range step is kept.
     */
    private OnValueChangeListener listener;

    /**
     * Inclusive bounds, 1 and 99 by default; plus clicks, minus clicks and setValue all test
     * against them.
     */
    private int minValue = 1;
    private int maxValue = 99;
    private int value = 1;

    public CustomNumberPicker(Context context) {
        super(context);
        initViews();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Only stores the bound; the shown value is left as it is, even if it now lies outside the
     * range.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setValue(int newValue) {
        // Out-of-range input is dropped silently, so with bounds 1..99 both setValue(0) and
        // setValue(100) leave value and label unchanged.
        if (newValue < minValue || newValue > maxValue) {
            return;
        }

        this.value = newValue;
        tvValue.setText(Integer.toString(newValue));
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // The layout is inflated without attaching, then attached at child index 0 with
        // wrap-content size. The children must be in this view's hierarchy before
        // ButterKnife.bind(this) looks them up by id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_number_picker, this, false);
        attachViewToParent(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        ButterKnife.bind(this);

        // Syncs the label with the field before any click or setValue call.
        tvValue.setText(Integer.toString(value));

        ivPlus.setOnClickListener(new OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                int newValue = value + 1;
                // Example: at value 99 with max 99 the step gives 100, so the click does nothing
                // and the listener is never asked.
                if (newValue < minValue || newValue > maxValue) {
                    return;
                }

                if (listener != null) {
                    // A false answer vetoes the step, and value and label stay as they were.
                    if (!listener.onValueChange(newValue)) {
                        return;
                    }
                }

                value = newValue;
                tvValue.setText(Integer.toString(value));
            }
        });

        ivMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the plus handler one step down: with min 1, a click at 1 yields 0 and is
                // ignored.
                int newValue = value - 1;
                if (newValue < minValue || newValue > maxValue) {
                    return;
                }

                if (listener != null) {
                    if (!listener.onValueChange(newValue)) {
                        return;
                    }
                }

                value = newValue;
                tvValue.setText(Integer.toString(value));
            }
        });
    }


    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called before a click-driven change is stored; returning true accepts newVal and false
     * rejects it.
     */
    public interface OnValueChangeListener {
        boolean onValueChange(int newVal);
    }

}
