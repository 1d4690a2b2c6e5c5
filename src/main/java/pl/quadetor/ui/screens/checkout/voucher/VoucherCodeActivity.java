/*
 * Lets the user type a discount code during checkout and returns the resulting cart to the calling
 * screen. Each text change is pushed to the presenter, and the save button asks the presenter to
 * submit the code. The presenter answers through the view methods here: an inline error on the
 * field, a modal dialog for each rejection reason, or onVoucherApplied. That last one sends the
 * code and updated cart back as the activity result and closes the screen.
 */
package pl.quadetor.ui.screens.checkout.voucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.UiHelper;

public class VoucherCodeActivity extends BaseActivity<VoucherCodePresenter> implements VoucherCodeView {

    @BindView(R.id.activityAddVoucherCode_tilMessage) TextInputLayout tilMessage;
    @BindView(R.id.activityAddVoucherCode_etMessage) EditText etMessage;
    @BindView(R.id.activityAddVoucherCode_fabSaveMessage) FloatingActionButton fabSaveMessage;

    /**
     * Builds the presenter with this activity as its view; the presenter takes its checkout state
     * and cart service from the component passed in here.
     */
    @Override protected VoucherCodePresenter createPresenter(Bundle bundle, AppComponent appComponent)
            throws IllegalArgumentException {
        return new VoucherCodePresenterImpl(this, appComponent);
    }

    /**
     * Opens the screen for a result with request code 4, so on success the caller's
     * onActivityResult receives that code together with the voucher and cart extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), VoucherCodeActivity.class);
        activity.startActivityForResult(intent, 4);
    }

    /**
     * This is the only error shown inline on the field rather than as a dialog, and it stays until
     * clearCodeError runs on the next text change.
     */
    @Override
    public void showInvalidCodeError() {
        tilMessage.setError(getString(R.string.activityDiscountCode_invalidCode));
    }

    /**
     * Every rejection dialog here is non-cancelable, so it closes only through its OK button,
     * which just dismisses it and leaves the typed code in the field.
     */
    @Override
    public void showInvalidForRestaurantError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeInvalidForRestaurant)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void showMinCartValueError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeMinCartValueNotReached)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Disabling the error as well as clearing its text hides the error area of the input layout.
     */
    @Override public void clearCodeError() {
        tilMessage.setError(null);
        tilMessage.setErrorEnabled(false);
    }

    @Override
    public void showInvalidFoodTypeError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeInvalidFoodType)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Both extras are wrapped with Parcels, so the caller must unwrap them under the keys voucher
     * and cart. Setting RESULT_OK and finishing ends the screen, so this must be the last step of
     * a successful submit.
     */
    @Override
    public void onVoucherApplied(String code, Cart cart) {
        Intent intent = new Intent();
        intent.putExtra("voucher", Parcels.wrap(code));
        intent.putExtra("cart", Parcels.wrap(cart));
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_add_voucher_code;
    }

    /**
     * Shows a close icon as the toolbar's navigation button.
     */
    public void setupToolbar() {
        ToolbarHelper.builderFor(this, R.id.vToolbar)
                .withTitleRes(R.string.activityDiscountCode_title)
                .withBackButton(R.drawable.ic_close);
    }

    @Override public void showNotApplicableError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeNotApplicable)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    @Override public void showUsageLimitError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeUsageLimitReached)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    @Override public void showInvalidPlatformError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeInvalidPlatform)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    @Override public void showInvalidCityError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeInvalidCity)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    @Override public void showAcquisitionOnlyError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeOnlyForAcquisition)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // Every edit replaces the presenter's code with the new trimmed text and clears any inline
        // error, so a stale error disappears as soon as the user types.
        etMessage.addTextChangedListener(new TextChangeWatcher(text -> presenter.setCode(text)));
        // Letters are upper-cased as they are entered.
        etMessage.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // Focus the input and show the keyboard once the screen has settled
        new Handler().postDelayed(() -> {
            // Focus is requested before the keyboard is shown so that the keyboard has the input
            // as its target.
            etMessage.requestFocus();
            UiHelper.getInstance().showKeyboard(VoucherCodeActivity.this, etMessage);
        }, 500);
    }

    /**
     * Clicks arrive through the binding's debouncing listener, so quick repeated taps are dropped
     * instead of submitting twice.
     */
    @OnClick(R.id.activityAddVoucherCode_fabSaveMessage)
    public void onSaveMessageClicked() {
        presenter.submitCode();
    }

    @Override public void showExpiredError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCheckout_errorDiscountCodeExpiredOrNotYetValid)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .create().show();
    }

}
