/*
 * Wires InformationForSupplierActivity's fields and click handlers to views found under a root
 * view, and undoes the wiring in unbind. The constructor looks up every id with required lookups,
 * so a missing or wrongly typed view fails during binding rather than later. Both click listeners
 * are debouncing wrappers. The views that hold them are kept so that unbind can detach them.
 * unbind works once: a second call throws.
 */
package pl.quadetor.ui.screens.checkout.informationforsupplier;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class InformationForSupplierActivity_ViewBinding implements Unbinder {
    private InformationForSupplierActivity target;

    private View fabSaveMessageView;
    private View btnClearView;

    public InformationForSupplierActivity_ViewBinding(final InformationForSupplierActivity target, View source) {
        this.target = target;

        View view;
        // The save button is both stored in a field and given a click handler, so the lookup
        // description names both.
        view = Utils.findRequiredView(source, R.id.activityInformationForSupplier_fabSaveMessage, "field 'fabSaveMessage' and method 'onSaveMessageClicked'");
        // castView checks that the found view is a FloatingActionButton before it is assigned.
        target.fabSaveMessage = Utils.castView(view, R.id.activityInformationForSupplier_fabSaveMessage, "field 'fabSaveMessage'", FloatingActionButton.class);
        fabSaveMessageView = view;
        // The debouncing listener drops clicks that follow in quick succession, so a double tap
        // runs onSaveMessageClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveMessageClicked();
            }
        });
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.activityInformationForSupplier_etMessage, "field 'etMessage'", EditText.class);
        target.tilMessage = Utils.findRequiredViewAsType(source, R.id.activityInformationForSupplier_tilMessage, "field 'tilMessage'", TextInputLayout.class);
        // The clear button gets only a click handler and no field, so only the method is named.
        view = Utils.findRequiredView(source, R.id.informationForSupplier_btnClear, "method 'onContentCleared'");
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentCleared();
            }
        });
    }

    @Override
    public void unbind() {
        InformationForSupplierActivity target = this.target;
        // A repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call hits the check above.
        this.target = null;

        target.fabSaveMessage = null;
        target.etMessage = null;
        target.tilMessage = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        fabSaveMessageView.setOnClickListener(null);
        fabSaveMessageView = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;
    }
}
