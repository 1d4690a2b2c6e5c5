/*
 * Binds the zip-code dialog's RecyclerView field to its view by id, failing when it is missing.
 * unbind nulls the field and the target, and a second call throws IllegalStateException.
 */
package pl.quadetor.ui.screens.address.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class ZipCodePickerDialog_ViewBinding implements Unbinder {

    private ZipCodePickerDialog target;

    public ZipCodePickerDialog_ViewBinding(ZipCodePickerDialog target, View source) {
        this.target = target;
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.dialog_rvOptions, "field 'rvOptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZipCodePickerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvOptions = null;
    }
}
