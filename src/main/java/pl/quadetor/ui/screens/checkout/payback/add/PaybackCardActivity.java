/*
 * Screen for entering a Payback card number, used from checkout or from the user profile depending
 * on an intent extra. The save button sends the raw text and that flag to the presenter. The
 * presenter reports back through showValidationError, onCardSaved or onUserSaved. Each success
 * sets RESULT_OK with a Parcels-wrapped extra and finishes, and any edit hides a shown error.
 */
package pl.quadetor.ui.screens.checkout.payback.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.user.User;
import pl.quadetor.shared.InputValidator;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.TextChangeWatcher;
import pl.quadetor.ui.views.ToolbarHelper;

public class PaybackCardActivity extends BaseActivity<PaybackCardPresenter> implements PaybackCardView {

    @BindView(R.id.activityAddVoucherCode_etMessage)
    EditText etNumber;
    @BindView(R.id.activityAddress_btnDone)
    TextInputLayout tilNumber;
    /**
     * Set from the "isFromUserProfile" extra in onCreate. It stays false when the intent has no
     * extras, so the checkout path is taken.
     */
    boolean fromUserProfile = false;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_add_voucher_code;
    }

    @Override
    protected PaybackCardPresenter createPresenter(Bundle savedInstanceState, AppComponent injector) throws IllegalArgumentException {
        return new PaybackCardPresenterImpl(this, injector);
    }

    private void setupNumberWatcher() {
        // An edit only disables the error state and does not reset the error text itself.
        etNumber.addTextChangedListener(new TextChangeWatcher(s -> tilNumber.setErrorEnabled(false)));
    }

    public void setupToolbar() {
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.warrantyHeader);
        builder.withTitleRes(R.string.activityAddress_hintDownloadingCities);
        builder.withBackButton(R.drawable.ic_close);
    }

    @Override
    public void onCardSaved(PaybackCard card) {
        Intent data = new Intent();
        // The checkout path returns the card under "payback_card".
        data.putExtra("payback_card", Parcels.wrap(card));
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onUserSaved(User user) {
        Intent data = new Intent();
        // The profile path returns the updated user under "user_profile", so the caller must read
        // the key that matches the flag it passed to start.
        data.putExtra("user_profile", Parcels.wrap(user));
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    @Override
    public void showValidationError(InputValidator.Result result) {
        // Only EMPTY and INVALID set a message; any other result leaves the layout unchanged.
        switch (result) {
            case EMPTY:
                tilNumber.setError(getString(R.string.activityAddress_btnRulesText));
                break;
            case INVALID:
                tilNumber.setError(getString(R.string.activityAddress_cityHint));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupNumberWatcher();
        Bundle bundle = getIntent().getExtras();
        // getBoolean gives false when the key is absent.
        if (bundle != null) fromUserProfile = bundle.getBoolean("isFromUserProfile");
    }

    public static void start(Activity activity, boolean fromUserProfile) {
        Intent intent = new Intent(activity, PaybackCardActivity.class);
        intent.putExtra("isFromUserProfile", fromUserProfile);
        // Request code 5 identifies this result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 5);
    }

    @OnClick(R.id.activityAddVoucherCode_fabSaveMessage)
    public void onSaveMessageClicked() {
        // The untrimmed field text is passed on, and checking it is left to the presenter.
        presenter.saveCard(etNumber.getText().toString(), fromUserProfile);
    }
}
