/*
 * A check box that ignores user input. The key, shortcut and trackball handlers report every event
 * unhandled, and touches end in a performClick that does not toggle or click. The checked state
 * changes only from code.
 */
package pl.quadetor.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

public class UntouchableCheckBox extends AppCompatCheckBox {
    @Override
    public boolean onTrackballEvent(MotionEvent event)
    {
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // performClick returns false without calling super, so a touch never toggles the box or
        // runs a click listener. Returning false on the down event also passes the gesture on to
        // the parent.
        performClick();
        return false;
    }
    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event)
    {
        return false;
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        return false;
    }
    @Override
    public boolean onKeyMultiple(int keyCode,int repeatCount,KeyEvent event)
    {
        return false;
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
        return false;
    }
    @Override
    public boolean onKeyUp(int keyCode,KeyEvent event)
    {
        return false;
    }


    public UntouchableCheckBox(Context context) {
        super(context);
    }

    public UntouchableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UntouchableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean performClick()
    {
        return false;
    }

}
