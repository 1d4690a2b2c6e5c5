/*
 * Wires PaybackCardActivity's number field, its layout, and the save button's click handler to
 * views under a root view. Lookups are required, so a missing or wrongly typed view fails at bind
 * time. unbind clears the fields and detaches the debouncing listener, and it throws if called a
 * second time.
 */
package pl.quadetor.ui.screens.checkout.payback.add;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class PaybackCardActivity_ViewBinding implements Unbinder {
    private PaybackCardActivity target;

    private View fabSaveMessageView;

    public PaybackCardActivity_ViewBinding(final PaybackCardActivity target, View source) {
        this.target = target;

        View view;
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.activityAddVoucherCode_etMessage, "field 'etNumber'", EditText.class);
        target.tilNumber = Utils.findRequiredViewAsType(source, R.id.activityAddress_btnDone, "field 'tilNumber'", TextInputLayout.class);
        // The save button gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.activityAddVoucherCode_fabSaveMessage, "method 'onSaveMessageClicked'");
        fabSaveMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveMessageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PaybackCardActivity target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNumber = null;
        target.tilNumber = null;

        // Detaching the listener removes the save button's reference to the activity.
        fabSaveMessageView.setOnClickListener(null);
        fabSaveMessageView = null;
    }
}
