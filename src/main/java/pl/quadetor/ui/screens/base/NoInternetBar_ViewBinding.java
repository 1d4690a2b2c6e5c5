/*
 * View binder for NoInternetBar. The constructor looks up the three views from the source view,
 * leaving a field null when its id is absent. unbind nulls them again, and a second unbind throws
 * IllegalStateException.
 */
package pl.quadetor.ui.screens.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class NoInternetBar_ViewBinding implements Unbinder {

    private NoInternetBar target;

    @UiThread
    public NoInternetBar_ViewBinding(NoInternetBar target, View source) {
        this.target = target;

        target.vContainer = source.findViewById(R.id.no_internet_bar_container);
        target.tvText = Utils.findOptionalViewAsType(source, R.id.no_internet_bar_text, "field 'tvText'", TextView.class);
        target.vIcon = source.findViewById(R.id.no_internet_bar_icon);
    }

    @Override
    public void unbind() {
        NoInternetBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vContainer = null;
        target.tvText = null;
        target.vIcon = null;
    }
}
