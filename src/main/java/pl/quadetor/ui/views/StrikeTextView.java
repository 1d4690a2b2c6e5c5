/*
 * Each constructor calls applyStrike after the superclass constructor has set up the paint from
 * the attributes.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text struck through.
 */
public class StrikeTextView extends AppCompatTextView {

    public StrikeTextView(Context context) {
        super(context);
        applyStrike();
    }

    private void applyStrike() {
        // OR-ing adds strike-through and keeps every flag the paint already carries.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStrike();

    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStrike();

    }
}
