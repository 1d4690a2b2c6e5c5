/*
 * View binder for UserAwareActivity. The lookup is required, so a layout without
 * ivToolbarButtonLogin, or with a non-ImageView there, fails at binding. unbind nulls the field
 * and throws IllegalStateException on a second call.
 */
package pl.quadetor.ui.screens.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class UserAwareActivity_ViewBinding implements Unbinder {

    private UserAwareActivity target;

    @UiThread
    public UserAwareActivity_ViewBinding(UserAwareActivity target, View source) {
        this.target = target;

        target.ivToolbarButton = Utils.findRequiredViewAsType(source, R.id.ivToolbarButtonLogin, "field 'ivToolbarButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserAwareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToolbarButton = null;
    }
}
