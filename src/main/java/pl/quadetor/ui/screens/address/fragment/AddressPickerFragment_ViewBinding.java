/*
 * Binds the picker fragment's four view fields to views found by id under the source view, failing
 * at bind time when a required view is missing or of the wrong type. unbind clears those fields
 * and the stored target, so the bindings can be released only once.
 */
package pl.quadetor.ui.screens.address.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.views.InstantAutoCompleteTextView;

public class AddressPickerFragment_ViewBinding implements Unbinder {
    private AddressPickerFragment target;

    public AddressPickerFragment_ViewBinding(AddressPickerFragment target, View source) {
        this.target = target;

        target.etAddress = Utils.findRequiredViewAsType(source, R.id.viewAddressPicker_etCity, "field 'etAddress'", InstantAutoCompleteTextView.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.viewAddressPicker_btnClear, "field 'btnClear'", ImageButton.class);
        target.btnDropDown = Utils.findRequiredViewAsType(source, R.id.viewAddressPicker_btnDropDown, "field 'btnDropDown'", ImageButton.class);
        target.vFakeFocus = Utils.findRequiredView(source, R.id.viewAddressPicker_vFocusHack, "field 'vFakeFocus'");
    }

    @Override
    public void unbind() {
        AddressPickerFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAddress = null;
        target.btnClear = null;
        target.btnDropDown = null;
        target.vFakeFocus = null;
    }
}
