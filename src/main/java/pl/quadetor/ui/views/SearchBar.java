/*
 * A search field inside a relative layout whose trailing icon switches between a search icon and a
 * clear button. The constructors inflate the layout into this view and look up the three children.
 * A text watcher on the field shows the clear button whenever there is text and the search icon
 * when it is empty, then passes the full text to an optional listener. Pressing the clear button
 * empties the field, which fires the watcher and brings back the icon. On API 21 and later, each
 * size change installs a rectangular outline of the new size.
 */
package pl.quadetor.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pl.quadetor.R;

public class SearchBar extends RelativeLayout {

    ImageButton closeButton;
    ImageView searchIcon;
    EditText editText;

    OnSearchTextChangedListener textChangedListener;
    View rootView;

    public SearchBar(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // rootView is this bar.
        rootView = RelativeLayout.inflate(context, R.layout.view_searchbar, this);
        editText = rootView.findViewById(R.id.searchEditText);
        closeButton = rootView.findViewById(R.id.searchClose);
        searchIcon = rootView.findViewById(R.id.searchIcon);
        editText.addTextChangedListener(new SearchTextWatcher());

        closeButton.setOnClickListener(view -> {
            // Setting null text empties the field; the watcher then reports an empty string to the
            // listener.
            editText.setText(null);
        });

        // Starts hidden to match the empty field before any text change.
        closeButton.setVisibility(GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The outline is a fixed rectangle, so it is rebuilt with each new width and height.
            setOutlineProvider(new RectOutlineProvider(w, h));
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * A single listener slot: a later call replaces the earlier one, and null stops notifications.
     */
    public void setTextChangedListener(OnSearchTextChangedListener l) {
        this.textChangedListener = l;
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    private class  RectOutlineProvider extends ViewOutlineProvider {
        int width, height;

        RectOutlineProvider(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, width, height);
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s; both hold the new text at this point.
            if (editText.getText().toString().isEmpty()) {
                closeButton.setVisibility(GONE);
                searchIcon.setVisibility(VISIBLE);
            }
            else {
                closeButton.setVisibility(VISIBLE);
                searchIcon.setVisibility(GONE);
            }

            if (textChangedListener != null) {
                // Called on every edit, including programmatic setText calls, with the whole
                // current text.
                textChangedListener.onSearchTextChanged(editText.getText().toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public interface OnSearchTextChangedListener {
        void onSearchTextChanged(String newText);
    }
}
