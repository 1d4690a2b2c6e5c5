/*
 * Connects UserDataActivity's @BindView fields and its save-button click handler to the inflated
 * view hierarchy, and undoes that connection on unbind. The constructor looks up each view by id
 * inside source and assigns it to the activity's fields. unbind nulls those fields again and
 * detaches the click listener.
 */
package pl.quadetor.ui.screens.checkout.userdata;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class UserDataActivity_ViewBinding implements Unbinder {
    private UserDataActivity target;

    private View fabSaveUserView;

    /**
     * Each lookup throws an exception naming the field when the id is absent from source or the
     * view has another type. A layout mismatch therefore surfaces here rather than as a null field
     * later.
     */
    public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
        this.target = target;

        View view;
        target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_tilFirstName, "field 'tilFirstName'", TextInputLayout.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_etFirstName, "field 'etFirstName'", EditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_tilLastName, "field 'tilLastName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_etLastName, "field 'etLastName'", EditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_etEmail, "field 'etEmail'", EditText.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_tilPhone, "field 'tilPhone'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.activityPersonalData_etPhone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activityPersonalData_fabSaveUser, "field 'fabSaveUser' and method 'onUserSaveClicked'");
        target.fabSaveUser = Utils.castView(view, R.id.activityPersonalData_fabSaveUser, "field 'fabSaveUser'", FloatingActionButton.class);
        // The raw button view is kept separately so that unbind can still remove its listener
        // after the activity's field has been cleared.
        fabSaveUserView = view;
        // The debouncing listener drops repeat clicks that arrive within the same frame, so a
        // quick double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserDataActivity target = this.target;
        // A second unbind call throws because target is already null. Clearing target first marks
        // this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilFirstName = null;
        target.etFirstName = null;
        target.tilLastName = null;
        target.etLastName = null;
        target.tilEmail = null;
        target.etEmail = null;
        target.tilPhone = null;
        target.etPhone = null;
        target.fabSaveUser = null;

        fabSaveUserView.setOnClickListener(null);
        fabSaveUserView = null;
    }
}
