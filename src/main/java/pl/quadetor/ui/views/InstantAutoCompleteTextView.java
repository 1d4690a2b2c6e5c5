/*
 * An auto-complete text field that offers suggestions without any typed input. enoughToFilter
 * always returns true, so even empty text is filtered and the full list can show. A click opens
 * the drop-down, and setting an adapter filters the current text at once. Gaining focus while
 * attached schedules filtering and the drop-down half a second later. Focus changes go to a
 * listener kept in this class rather than in the base view.
 */
package pl.quadetor.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class InstantAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Tracks window attachment through onAttachedToWindow and onDetachedFromWindow, so delayed
     * work can skip a detached view.
     */
    private boolean attached = false;

    public InstantAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    private void init() {
        setupClickListener();
    }

    private void setupClickListener() {
        this.setOnClickListener(view -> {
            showDropDown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * A no-op default, so onFocusChanged can call it without a null check.
     */
    private OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
    };

    @Override
    protected void onFocusChanged(final boolean focused, int direction, Rect previouslyFocusedRect) {
        // The forwarded callback always gets null as its view argument.
        focusChangeListener.onFocusChange(null, focused);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // attached is checked when focus arrives and again when the delayed task runs.
        if (focused && getAdapter() != null && attached) {
            // The Handler binds to the current thread's looper; focus changes arrive on the UI
            // thread, so the delayed task runs there too.
            final Handler handler = new Handler();

            handler.postDelayed(() -> {
                if (attached) {
                    performFiltering(getText(), 0);

                    showDropDown();
                }
            }, 500);
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // Filters the present text right away, so results are ready before the first drop-down.
        performFiltering(getText(), 0);
    }

    /**
     * Overrides the base method without calling it, so the listener only receives the calls made
     * from onFocusChanged; null is replaced by a no-op.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener != null ? focusChangeListener : (v, hasFocus) -> {
        };
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstantAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
