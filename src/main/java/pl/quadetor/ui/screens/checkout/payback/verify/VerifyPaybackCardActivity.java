/*
 * Lets the user enter a Payback card number, birth date and postal code, and hands verification to
 * the presenter. The presenter reads the fields through the getters and reports problems through
 * the show-error methods, each of which sets the error on one TextInputLayout. The birth date
 * comes only from a spinner date picker opened on focus. The zip field reformats itself while
 * typed into two digits, a dash and up to three digits. On success the presenter calls
 * openOrderStatus with the confirmation and cart id.
 */
package pl.quadetor.ui.screens.checkout.payback.verify;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;

public class VerifyPaybackCardActivity extends BaseActivity<VerifyPaybackCardPresenter> implements VerifyPaybackCardView {

	@BindView(R.id.amountTv)
	EditText etNumber;

	@BindView(R.id.android_pay_light_with_border)
	TextInputLayout tilNumber;

	@BindView(R.id.amountTitleTv)
	EditText etBirthDate;

	@BindView(R.id.android_pay_light)
	TextInputLayout tilBirthDate;

	@BindView(R.id.android_pay)
	EditText etZipCode;

	@BindView(R.id.appboy_feed_swipe_container)
	TextInputLayout tilZipCode;

	@Override
	protected Integer getLayoutResId() {
		return R.layout.com_appboy_captioned_image_card;
	}

	/**
	 * Reached through the debounced Butter Knife click, while validation and payment happen in the
	 * presenter.
	 */
	@OnClick(R.id.android_pay_dark)
	public void onSaveMessageClicked() {
		presenter.verifyCard();
	}

	@Override
	public void showInvalidCredentialsError() {
		tilNumber.setError(getString(R.string.paybackVerify_errorInvalidCredentials));
	}

	public void setupToolbar() {
		ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.warrantyHeader);
		builder.withTitleRes(R.string.activityCheckout_smsVerificationAlert_editButton);
		builder.withBackButton(R.drawable.ic_close);
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setupToolbar();
		setupInputFields();
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected VerifyPaybackCardPresenter createPresenter(Bundle savedInstance, AppComponent component) throws IllegalArgumentException {
		return new VerifyPaybackCardPresenterImpl(this, component);
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, VerifyPaybackCardActivity.class));
	}

	@Override
	public void openOrderStatus(OrderConfirmation confirmation, String cartId) {
		OrderStatusActivity.start(this, confirmation, cartId);
	}

	private void setupInputFields() {
		// TYPE_NULL keeps the keyboard away from this field, so the date can come only from the
		// picker opened on focus.
		etBirthDate.setInputType(InputType.TYPE_NULL);
		etBirthDate.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				VerifyPaybackCardActivity activity = this;
				// The picker opens on 1 January 1980, because DatePickerDialog months are
				// zero-based and 0 is January.
				DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, monthOfYear, dayOfMonth) -> activity.onDateSet(picker, year, monthOfYear, dayOfMonth), 1980, 0, 1);
				dialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
				dialog.getDatePicker().setCalendarViewShown(false);
				dialog.getDatePicker().setSpinnersShown(true);
				// Moving focus to the zip field on dismiss lets a later tap refocus the birth date
				// field and reopen the picker.
				dialog.setOnDismissListener(dialog1 -> etZipCode.requestFocus());
				dialog.show();
			}
		});

		// A field's error is switched off as soon as its text changes.
		etNumber.addTextChangedListener(new TextChangeWatcher(editable -> tilNumber.setErrorEnabled(false)));
		etBirthDate.addTextChangedListener(new TextChangeWatcher(editable -> tilBirthDate.setErrorEnabled(false)));
		etZipCode.addTextChangedListener(new TextChangeWatcher(editable -> tilZipCode.setErrorEnabled(false)));

		// Calling setText inside onTextChanged fires this watcher again, so each rewrite is
		// checked once more. For example, pasting 123456 becomes 12-3456, and the nested call cuts
		// that to 12-345.
		etZipCode.addTextChangedListener(new TextWatcher() {
			private String lastText = etZipCode.getText().toString();
			// Matches empty, 1, 12-, 12-3 and so on up to 12-345, while 12 and 123 do not match.
			private Pattern zipPattern = Pattern.compile("^([0-9](([0-9])-([0-9]{0,3}))?)?$");

			private boolean matchesZipPattern(String input) {
				Matcher m = zipPattern.matcher(input);
				return m.matches();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lastText = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String input = s.toString();
				if (!input.isEmpty()) {
					// Text over six characters is cut back, since 12-345 is six. Deleting the dash
					// from 12- leaves 12, which is turned into 1, because reformatting 12 would
					// restore the dash and make backspace seem to do nothing.
					if (input.length() > 6) {
						// Too long...
						etZipCode.setText(input.substring(0, 6));
						etZipCode.setSelection(6);
					} else if (lastText.equals(input + '-')) {
						// Manually erased the '-' from the value
						etZipCode.setText(lastText.substring(0, 1));
						etZipCode.setSelection(1);
					} else if (matchesZipPattern(input)) {
						// Don't need to do anything
					} else {
						// The user is typing more
						input = input.replace("-", "");

						// Re-insert a single dash after the first two digits
						if (input.length() > 1) {
							// A paste of 123 becomes 12-3, and typing 1 then 2 gives 12-.
							input = new StringBuilder(input).insert(2, "-").toString();
						}

						etZipCode.setText(input);
						etZipCode.setSelection(input.length());
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void onDateSet(DatePicker view, int year, int month, int day) {
		// Adds one because the picker month is zero-based and LocalDate's months run 1 to 12, so
		// 1980, 0, 1 gives 1980-01-01.
		LocalDate localDate = new LocalDate(year, month + 1, day);
		etBirthDate.setText(localDate.toString("yyyy-MM-dd"));
	}

	@Override
	public void showNumberError(InputValidator.Result result) {
		// Results other than EMPTY and INVALID, such as OK, leave the field as it is.
		switch (result) {
			case EMPTY:
				tilNumber.setError(getString(R.string.activityAddress_errorInvalidAddress));
				break;
			case INVALID:
				tilNumber.setError(getString(R.string.activityAddress_findRestaurants));
				break;
		}
	}

	@Override
	public void showBirthDateError(InputValidator.Result result) {
		switch (result) {
			case EMPTY:
				tilBirthDate.setError(getString(R.string.activityAddess_welcomeText_glovo_title));
				break;
			case INVALID:
				tilBirthDate.setError(getString(R.string.activityAddress_apartmentNumberHint));
				break;
		}
	}

	@Override
	public void showZipCodeError(InputValidator.Result result) {
		switch (result) {
			case EMPTY:
				tilZipCode.setError(getString(R.string.paybackVerify_errorZipCodeEmpty));
				break;
			case INVALID:
				tilZipCode.setError(getString(R.string.paybackVerify_errorZipCodeInvalid));
				break;
		}
	}

	@Override
	public String getZipCode() {
		return etZipCode.getText().toString();
	}

	/**
	 * Like the other service errors, this is shown under the card number field.
	 */
	@Override
	public void showBlockedCardError() {
		tilNumber.setError(getString(R.string.buy_with_googlepay_button_content_description));
	}

	@Override
	public void showInvalidAmountError() {
		tilNumber.setError(getString(R.string.paybackVerify_errorInvalidAmount));
	}

	@Override
	public void showInsufficientPointsError() {
		tilNumber.setError(getString(R.string.cancel));
	}

	@Override
	public String getBirthDate() {
		return etBirthDate.getText().toString();
	}

	@Override
	public String getCardNumber() {
		return etNumber.getText().toString();
	}

	@Override
	public void setCardNumber(String number) {
		etNumber.setText(number);
	}

	@Override
	public void setInputEnabled(boolean enable) {
		etNumber.setFocusable(enable);
		etNumber.setFocusableInTouchMode(enable);
		etNumber.setClickable(enable);
	}
}
