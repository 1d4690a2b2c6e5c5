/*
 * Binds the adapter row holder's text field to the standard text1 view of the row layout. unbind
 * nulls it and the target, and a second call throws IllegalStateException.
 */
package pl.quadetor.ui.screens.address.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddressPickerTextAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AddressPickerTextAdapter.ViewHolder target;

    public AddressPickerTextAdapter$ViewHolder_ViewBinding(AddressPickerTextAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressPickerTextAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvName = null;
    }
}
