package pl.quadetor.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that passes only the new text on, as a String, once each change is done.
 */
public class TextChangeWatcher implements TextWatcher {

    private final OnTextChangedListener listener;

    public TextChangeWatcher(OnTextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires for programmatic setText too, so a listener that sets the field's text runs again with
     * the new text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        listener.onTextChanged(s.toString());
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
