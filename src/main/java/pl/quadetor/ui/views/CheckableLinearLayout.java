/*
 * LinearLayout that can be checked and pushes its checked state to the Checkable views inside it.
 * After inflation it walks its whole subtree once and remembers each Checkable it finds.
 * setChecked and toggle then update those views and refresh the drawable state, so selectors keyed
 * on state_checked redraw.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    /**
     * Filled only in onFinishInflate. Children added in code later are not in this list and are
     * not kept in step.
     */
    private List<Checkable> checkables;

    public CheckableLinearLayout(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CheckableLinearLayout(Context context,
                                 AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        checked = false;
        checkables = new ArrayList<>();
    }

    @Override public boolean isChecked() {
        return checked;
    }

    @Override protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to add state_checked when the
        // layout is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            addCheckableChildren(child);
        }
    }

    @Override public void setChecked(boolean checked) {
        this.checked = checked;

        for (Checkable checkable : checkables) {
            checkable.setChecked(checked);
        }

        refreshDrawableState();
    }

    /**
     * Flips each collected child from its own current state rather than setting it to the new
     * value of checked.
     */
    @Override public void toggle() {
        checked = !checked;

        for (Checkable checkable : checkables) {
            checkable.toggle();
        }

        refreshDrawableState();
    }

    /**
     * Recursive depth-first walk: a view that is both Checkable and a ViewGroup is added, and its
     * children are searched too.
     */
    private void addCheckableChildren(View v) {
        if (v instanceof Checkable) {
            checkables.add((Checkable) v);
        }

        if (!(v instanceof ViewGroup)) {
            return;
        }

        final ViewGroup vg = (ViewGroup) v;
        final int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            addCheckableChildren(vg.getChildAt(i));
        }
    }

}
