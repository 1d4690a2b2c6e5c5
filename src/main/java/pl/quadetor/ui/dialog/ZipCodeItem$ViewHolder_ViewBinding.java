/*
 * Binds and releases the text view of a ZipCodeItem.ViewHolder: the constructor finds it by id and
 * fails if it is absent, and unbind clears it once, throwing if called a second time.
 */
package pl.quadetor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class ZipCodeItem$ViewHolder_ViewBinding implements Unbinder {
    private ZipCodeItem.ViewHolder target;

    public ZipCodeItem$ViewHolder_ViewBinding(ZipCodeItem.ViewHolder target, View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.itemOption_tvText, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        ZipCodeItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
    }
}
