/*
 * Butter Knife binding for the verify screen. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and routes save button clicks to
 * onSaveMessageClicked, while unbind reverses all of this. The required lookups throw if the
 * layout lacks a view or the view has the wrong type.
 */
package pl.quadetor.ui.screens.checkout.payback.verify;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class VerifyPaybackCardActivity_ViewBinding implements Unbinder {
	private VerifyPaybackCardActivity target;

	/**
	 * Kept only so that unbind can detach the click listener.
	 */
	private View saveView;

	public VerifyPaybackCardActivity_ViewBinding(final VerifyPaybackCardActivity target, View source) {
		this.target = target;

		View view;
		target.etNumber = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'etNumber'", EditText.class);
		target.tilNumber = Utils.findRequiredViewAsType(source, R.id.android_pay_light_with_border, "field 'tilNumber'", TextInputLayout.class);
		target.etBirthDate = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'etBirthDate'", EditText.class);
		target.tilBirthDate = Utils.findRequiredViewAsType(source, R.id.android_pay_light, "field 'tilBirthDate'", TextInputLayout.class);
		target.etZipCode = Utils.findRequiredViewAsType(source, R.id.android_pay, "field 'etZipCode'", EditText.class);
		target.tilZipCode = Utils.findRequiredViewAsType(source, R.id.appboy_feed_swipe_container, "field 'tilZipCode'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.android_pay_dark, "method 'onSaveMessageClicked'");
		saveView = view;
		// DebouncingOnClickListener drops a click that arrives right after one it has just
		// handled, so a double tap starts one verification.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSaveMessageClicked();
			}
		});
	}

	@Override
	public void unbind() {
		VerifyPaybackCardActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etNumber = null;
		target.tilNumber = null;
		target.etBirthDate = null;
		target.tilBirthDate = null;
		target.etZipCode = null;
		target.tilZipCode = null;

		saveView.setOnClickListener(null);
		saveView = null;
	}
}
