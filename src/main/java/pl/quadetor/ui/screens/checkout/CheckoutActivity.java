/*
 * Runs the checkout screen. It binds the layout's views and forwards the user's choices to a
 * presenter: transport, payment, terms, preorder time, voucher and supplier message. It then
 * redraws the screen from the presenter's callbacks. All data that affects rendering sits in one
 * immutable CheckoutViewStateBase held in `state`, and every change replaces it through
 * toBuilder(). showOrderSummary recomputes the BLIK, terms, user, voucher and message sections
 * from that state alone, so callbacks that only store data rely on a later redraw. Payment options
 * are rebuilt as radio buttons whose clicks go through selectPayment to the presenter. Placing an
 * order can pass through login and SMS-confirmation dialogs before presenter.placeOrder runs.
 */
package pl.quadetor.ui.screens.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.parceler.Parcels;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.CartItemsContainer;
import pl.quadetor.model.cart.LoginRequired;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.schedule.WeekTime;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.dialog.ErrorType;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.base.UserAwareActivity;
import pl.quadetor.ui.screens.changeaddress.ChangeAddressActivity;
import pl.quadetor.ui.screens.checkout.informationforsupplier.InformationForSupplierActivity;
import pl.quadetor.ui.screens.checkout.payback.add.PaybackCardActivity;
import pl.quadetor.ui.screens.checkout.payback.verify.VerifyPaybackCardActivity;
import pl.quadetor.ui.screens.checkout.userdata.UserDataActivity;
import pl.quadetor.ui.screens.checkout.voucher.VoucherCodeActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.screens.terms.TermsActivity;
import pl.quadetor.ui.screens.user.login.UserLoginActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileActivity;
import pl.quadetor.ui.views.CheckoutBlikPaymentRadioButton;
import pl.quadetor.ui.views.CheckoutPaymentRadioButton;
import pl.quadetor.ui.views.PaymentRadioButton;
import pl.quadetor.ui.views.PreorderTimeDialog;
import pl.quadetor.ui.views.ToolbarHelper;

/**
 * The presenter is created in createPresenter and reached through the inherited `presenter` field,
 * while this class implements CheckoutView so the presenter can push data back.
 */
public class CheckoutActivity extends UserAwareActivity<CheckoutPresenterContract> implements CheckoutView {

    /**
     * Each switcher shows child 0 as the empty "add" state and child 1 once data exists;
     * showOrderSummary and showDeliveryAddress choose the child.
     */
    @BindView(R.id.activityCheckout_vsUserInfo) ViewSwitcher vsUserInfo;
    @BindView(R.id.activityCheckout_vsMessageInfo) ViewSwitcher vsMessageInfo;
    @BindView(R.id.activityCheckout_vsAddressInfo) ViewSwitcher vsAddressInfo;

    @BindView(R.id.checkout_voucher_code_empty) TextView tvVoucherEmpty;

    @BindView(R.id.checkout_voucher_code) TextView tvVoucherCode;

    @BindView(R.id.activityCheckout_voucherContainer) LinearLayout rlVoucher;
    @BindView(R.id.activityCheckout_btnAddVoucher) Button btAddVoucher;
    @BindView(R.id.activityCheckout_btnDeleteVoucher) Button btDeleteVoucher;
    @BindView(R.id.activityCheckout_btnAddressInfoChange) Button btnAddressInfoChange;
    @BindView(R.id.activityCheckout_btnUserAdd) Button btnUserInfoAdd;
    @BindView(R.id.activityCheckout_btnMessageChange) Button btnMessageChange;
    @BindView(R.id.activityCheckout_tvRestaurantNameHeader) TextView tvRestaurantNameHeader;
    @BindView(R.id.activityCheckout_tvUserName) TextView tvUserName;
    @BindView(R.id.activityCheckout_tvUserPhone) TextView tvUserPhone;
    @BindView(R.id.activityCheckout_tvUserEmail) TextView tvUserEmail;
    @BindView(R.id.activityCheckout_tvAddress) TextView tvAddress;
    @BindView(R.id.activityCheckout_tvTraditionalBlikForLoggedUser) TextView tvTraditionalBlikForLoggedUser;

    @BindView(R.id.activityCheckout_tvMessage) TextView tvMessage;
    @BindView(R.id.activityCheckout_etPreorderTime) EditText etPreorderTime;
    @BindView(R.id.activityCheckout_btnPreorderTimeArrow) ImageButton btnPreorderTimeArrow;
    @BindView(R.id.activityCheckout_btnPreorderTimeClear) ImageButton btnPreorderTimeClear;
    @BindView(R.id.activityCheckout_parentPreorderTime) View parentPreorder;

    @BindView(R.id.activityCheckout_rgPayments) RadioGroup rgPayments;
    @BindView(R.id.activityCheckout_rvCart) RecyclerView rvCart;
    @BindView(R.id.checkout_checkAllTerms) CheckBox cbCheckAllTerms;
    @BindView(R.id.checkout_terms) CheckBox cbCheckTerms;
    @BindView(R.id.checkout_marketing_information) CheckBox cbCheckTermsMarketing;
    @BindView(R.id.checkout_information) TextView tvCheckInformation;

    @BindView(R.id.activityCheckout_rgTransports) RadioGroup radioGroupTransports;
    @BindView(R.id.activityCheckout_rbDeliveryTransport) RadioButton rbDeliveryTransport;
    @BindView(R.id.activityCheckout_rbTakeawayTransport) RadioButton rbTakeawayTransport;

    @BindView(R.id.activityCheckout_vAddressContainer) View vAddressContainer;

    @BindView(R.id.activityCheckout_separatorAboveButton) View vSeparatorInUserInfo;
    @BindView(R.id.focus_hack_view) View vFakeFocus;

    /**
     * Both consent layouts are hidden together when the user is logged in and shown otherwise, in
     * updateToolbarIcon.
     */
    @BindViews({R.id.checkout_checkAllTermsLayout, R.id.checkout_checkMarketingLayout}) List<View> vAllTermsLayouts;
    @BindView(R.id.vToolbar) Toolbar vToolbar;

    /**
     * Stays null until rebuildPaymentOptions meets the BLIK item, and is reset to null on every
     * rebuild, which is why each use checks for null first.
     */
    public CheckoutBlikPaymentRadioButton blikPaymentButton = null;
    private CheckoutSummaryAdapter cartAdapter;
    /**
     * Holds the list last passed to showPaymentMethods; findPaymentItem searches it so the
     * presenter gets these instances rather than the button's copy.
     */
    private ArrayList<Payments.PaymentSettingItem> paymentItems = new ArrayList<>();
    /**
     * Starts as a logged-out state with traditional BLIK, an empty code and no voucher; payment
     * type, user and supplier message are left unset, so they read as null until callbacks fill
     * them.
     */
    private CheckoutViewStateBase state = CheckoutViewStateBase.builder().setBlikCodeNumber("").setUserLoggedIn(false).setBlikOneClickMode(false).setBlikTraditional(true).setUserMarketingAgreementChecked(false).setVoucher(null).build();

    @Override
    public void showOrderSummary() {
        // Moving focus to the hidden helper view and closing the keyboard first means a stale text
        // field loses focus; the BLIK branch below may then open the keyboard again on purpose.
        vFakeFocus.requestFocus();
        App.hideKeyboard(this);
        // The whole payment block is skipped until a payment type is known, so BLIK views keep
        // whatever visibility they had.
        if (state.getPaymentType() != null) {
            applyPaymentSelection(state.getPaymentType());
            if (state.getPaymentType().equals(Payments.BLIK)) {
                // A logged-in user with one-click available sees either the code field with the
                // keyboard (traditional mode) or only the link for switching to a typed code.
                if (state.getUserLoggedIn() && state.getBlikOneClickMode()) {
                    if (state.getBlikTraditional()) {
                        tvTraditionalBlikForLoggedUser.setVisibility(View.GONE);
                        if (blikPaymentButton != null) {
                            blikPaymentButton.setEditTextVisibility(true);
                            blikPaymentButton.showKeyboard();
                        }
                    } else {
                        tvTraditionalBlikForLoggedUser.setVisibility(View.VISIBLE);
                        if (blikPaymentButton != null) {
                            blikPaymentButton.setEditTextVisibility(false);
                        }
                    }
                }
                // A logged-out user has no one-click option, so the code field is always shown and
                // the switch link hidden.
                if (!state.getUserLoggedIn()) {
                    if (blikPaymentButton != null) {
                        blikPaymentButton.setEditTextVisibility(true);
                        blikPaymentButton.showKeyboard();
                    }
                    tvTraditionalBlikForLoggedUser.setVisibility(View.GONE);
                }
            } else {
                // Leaving BLIK throws away any typed code so it can't be reused after switching
                // back.
                state = state.toBuilder().setBlikCodeNumber("").build();
                if (state.getUserLoggedIn()) {
                    // With one-click available, switching away also forces one-click mode.
                    // Example: a logged-in user picks a card and then BLIK again; blikTraditional
                    // is now false, so the branch at 145 shows the link instead of the code field.
                    if (state.getBlikOneClickMode()) {
                        if (blikPaymentButton != null) {
                            blikPaymentButton.setEditTextVisibility(false);
                        }
                        state = state.toBuilder().setBlikTraditional(false).build();
                    } else {
                        if (blikPaymentButton != null) {
                            blikPaymentButton.setEditTextVisibility(true);
                        }
                    }
                } else {
                    if (blikPaymentButton != null) {
                        blikPaymentButton.setEditTextVisibility(false);
                    }
                }
                tvTraditionalBlikForLoggedUser.setVisibility(View.GONE);
            }
        }
        // The marketing checkbox is hidden only for a logged-in user who has already agreed;
        // logged-out users always see it.
        if (state.getUserLoggedIn()) {
            cbCheckTermsMarketing.setVisibility(state.getUserMarketingAgreementChecked() ? View.GONE : View.VISIBLE);
        } else {
            cbCheckTermsMarketing.setVisibility(View.VISIBLE);
        }
        tvCheckInformation.setText(state.getUserLoggedIn() ? R.string.activityCheckout_termsInfoLoggedIn : R.string.activityCheckout_termsInfoLoggedOut);
        User user = state.getUser();
        // Three cases: no user shows the empty child with "add"; a logged-in user shows the
        // details without a button; a guest with entered data sees the details and a "change"
        // button.
        if (user == null) {
            vsUserInfo.setDisplayedChild(0);
            btnUserInfoAdd.setText(R.string.activityCheckout_buttonAdd);
            btnUserInfoAdd.setVisibility(View.VISIBLE);
            vSeparatorInUserInfo.setVisibility(View.VISIBLE);
        } else {
            if (state.getUserLoggedIn()) {
                vsUserInfo.setDisplayedChild(1);
                tvUserName.setText(getString(R.string.activityCheckout_userName, user.firstName(), user.lastName()));
                tvUserPhone.setText(user.phone());
                tvUserEmail.setText(user.email());
                btnUserInfoAdd.setVisibility(View.GONE);
                vSeparatorInUserInfo.setVisibility(View.GONE);
            } else {
                vsUserInfo.setDisplayedChild(1);
                tvUserName.setText(getString(R.string.activityCheckout_userName, user.firstName(), user.lastName()));
                tvUserPhone.setText(user.phone());
                tvUserEmail.setText(user.email());
                btnUserInfoAdd.setText(R.string.activityCheckout_buttonChange);
                btnUserInfoAdd.setVisibility(View.VISIBLE);
                vSeparatorInUserInfo.setVisibility(View.VISIBLE);
            }
        }

        // Vouchers need user data, so with no user the area is greyed out, disabled and explains
        // why, whatever the payment type.
        if(state.getUser() == null) {
            tvVoucherEmpty.setVisibility(View.VISIBLE);
            tvVoucherEmpty.setText(getResources().getString(R.string.activityCheckout_discountCodeDisabled_emptyUserData));
            btDeleteVoucher.setVisibility(View.GONE);
            tvVoucherCode.setVisibility(View.GONE);
            rlVoucher.setBackgroundResource(R.drawable.background_half_white_area);
            rlVoucher.setEnabled(false);
            btAddVoucher.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray));
            btAddVoucher.setVisibility(View.VISIBLE);
            btAddVoucher.setEnabled(false);
        } else {
            // With a user but no payment type yet, none of the voucher views are touched and they
            // keep their previous look.
            if (state.getPaymentType() != null) {
                // Cash payment disables vouchers; any other known payment enables the area and
                // shows either the stored voucher text or the empty hint.
                if(!state.getPaymentType().equals(Payments.CASH)) {
                    if (state.getVoucher() != null) {
                        tvVoucherEmpty.setVisibility(View.GONE);
                        btDeleteVoucher.setVisibility(View.VISIBLE);
                        tvVoucherCode.setVisibility(View.VISIBLE);
                        tvVoucherCode.setText(state.getVoucher());
                    } else {
                        tvVoucherEmpty.setVisibility(View.VISIBLE);
                        tvVoucherEmpty.setText(getResources().getString(R.string.activityCheckout_discountCodeEmpty));
                        btDeleteVoucher.setVisibility(View.GONE);
                        tvVoucherCode.setVisibility(View.GONE);
                    }
                    rlVoucher.setBackgroundResource(R.drawable.background_white_area);
                    rlVoucher.setEnabled(true);
                    btAddVoucher.setTextColor(getResources().getColor(R.color.color_green_light));
                    btAddVoucher.setVisibility(View.VISIBLE);
                    btAddVoucher.setEnabled(true);
                } else {
                    tvVoucherEmpty.setVisibility(View.VISIBLE);
                    tvVoucherEmpty.setText(getResources().getString(R.string.activityCheckout_discountCodeDisabled));
                    btDeleteVoucher.setVisibility(View.GONE);
                    tvVoucherCode.setVisibility(View.GONE);
                    rlVoucher.setBackgroundResource(R.drawable.background_half_white_area);
                    rlVoucher.setEnabled(false);
                    btAddVoucher.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray));
                    btAddVoucher.setVisibility(View.VISIBLE);
                    btAddVoucher.setEnabled(false);
                }
            }
        }
        // A null or empty message both count as "no message" and show the add state.
        if (state.getInformationSupplier() != null && !state.getInformationSupplier().isEmpty()) {
            vsMessageInfo.setDisplayedChild(1);
            tvMessage.setText(state.getInformationSupplier());
            btnMessageChange.setText(R.string.activityCheckout_buttonChange);
        } else {
            vsMessageInfo.setDisplayedChild(0);
            btnMessageChange.setText(R.string.activityCheckout_buttonAdd);
        }
    }

    @Override
    public void proceedWithOrder() {
        // Confirms the phone number the SMS code goes to before ordering; "edit" leads to
        // openUserData instead of placing the order.
        final User user = state.getUser();
        // When the user has no phone number nothing is shown and no order is placed from here.
        if (user.phone() != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.activityCheckout_smsVerificationAlert_title);
            builder.setMessage(Html.fromHtml(this.getString(R.string.activityCheckout_smsVerificationAlert_message, user.phone())));
            // The traditional-BLIK flag is read when OK is pressed, not when the dialog opens.
            builder.setPositiveButton(R.string.ok, (dialog, which) -> this.presenter.placeOrder(this.state.getBlikTraditional()));
            builder.setNegativeButton(R.string.activityCheckout_smsVerificationAlert_editButton, (dialog, which) -> openUserData());
            builder.create().show();
        }
    }

    @Override
    public void showSmsVerification() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_edittext, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final EditText editText = dialogView.findViewById(R.id.editTextDialogUserInput);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(R.string.activityCheckout_smsVerificationAlert_ok, (dialog, which) -> {
            // Whatever is typed is passed on unchecked, including an empty string.
            final String input = editText.getText().toString();
            this.presenter.setSmsVerificationCode(input);
            this.presenter.placeOrder(this.state.getBlikTraditional());
        });
        dialogBuilder.setTitle(R.string.activityCheckout_smsVerificationAlert_title);
        dialogBuilder.setMessage(Html.fromHtml(this.getString(R.string.activityCheckout_smsVerificationAlert_codeVerificationMessage, state.getUser().phone())));
        dialogBuilder.create().show();
    }

    @Override public void navigateUp() {
        super.onBackPressed();
    }

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_checkout;
    }

    /**
     * Returns an empty string when the payment list has no BLIK option.
     */
    @Override public String getBlikCode() {
        if (blikPaymentButton != null) {
            return blikPaymentButton.getNumber();
        }
        return "";
    }

    /**
     * Clears everything tied to the account and returns BLIK to traditional entry. Payment type
     * and voucher stay as they were, and the cart is reloaded from the presenter.
     */
    @Override
    protected void onLoggedOut() {
        super.onLoggedOut();
        presenter.reloadCart();
        state = state.toBuilder().setUser(null).setUserLoggedIn(false).setUserMarketingAgreementChecked(false).setInformationSupplier(null).setBlikCodeNumber("").setBlikTraditional(true).setBlikOneClickMode(false).build();
        showOrderSummary();
    }

    public void initToolbar() {
    final ToolbarHelper.ToolbarBuilder mToolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        mToolbarBuilder.withTitleRes(R.string.activityCheckout_title);
        mToolbarBuilder.withBackButton(R.drawable.ic_back);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            // Code 4 returns both a voucher text and an updated cart. The cart goes to the
            // presenter rather than being drawn here.
            if (requestCode == 4) {
                state = state.toBuilder().setVoucher((String) Parcels.unwrap(data.getParcelableExtra("voucher"))).build();
                final Cart cart = Parcels.unwrap(data.getParcelableExtra("cart"));
                presenter.showCart(cart);
            } else if (requestCode == 2) {
                state = state.toBuilder().setInformationSupplier((String) Parcels.unwrap(data.getParcelableExtra("information_for_supplier"))).build();
                showOrderSummary();
            } else if (requestCode == 6) {
                final Cart cart = Parcels.unwrap(data.getParcelableExtra("cart"));
                presenter.showCart(cart);
            } else  {
                showOrderSummary();
            }
        }
    }

    @OnClick(R.id.activityCheckout_btnAddressInfoChange)
    public void onAddressInfoChangeClicked() {
        ChangeAddressActivity.start(this);
    }

    @OnClick(R.id.activityCheckout_layoutTerms_btnPayment)
    public void onBlikPaymentClicked() {
        // Makes the BLIK button focusable again so its code field can take input after this area
        // is tapped.
        if (blikPaymentButton != null) {
            blikPaymentButton.setFocusable(true);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // View setup runs only after super.onCreate, because each init step uses bound views or
        // the presenter.
        super.onCreate(savedInstanceState);
        initToolbar();
        initListeners();
        initCart();
        initTermsLinks();
    }

    @OnClick(R.id.activityCheckout_btnDeleteVoucher)
    public void onDeleteVoucherClicked() {
        presenter.loadCart();
    }

    @OnClick(R.id.activityCheckout_btnMessageChange)
    public void onMessageChangeClicked() {
        InformationForSupplierActivity.start(this);
    }

    @Override
    public void onPause() {
        // Saves the typed BLIK code into state so it isn't lost when the screen pauses.
        super.onPause();
        if(blikPaymentButton != null) {
            state = state.toBuilder().setBlikCodeNumber(blikPaymentButton.getNumber()).build();
        }
    }

    public void onPaymentClicked(final View v) {
    // Only payment radio buttons carry a payment item; other views are ignored.
    if (v instanceof PaymentRadioButton) {
        final PaymentRadioButton paymentRadioButton = (PaymentRadioButton) v;
        selectPayment(paymentRadioButton.paymentItem);
    }
}

    @OnClick(R.id.activityCheckout_btnSendOrder)
    public void onSendOrderClicked() {
        if (presenter.isSmsVerificationRequired()) {
            presenter.checkLoginRequired();
        } else {
            presenter.setSmsVerificationCode(null);
            presenter.onPlaceOrderClicked(state.getBlikTraditional());
        }
    }

    @OnClick(R.id.activityCheckout_tvTraditionalBlikForLoggedUser)
    public void onTraditionalBlikClicked() {
        state = state.toBuilder().setBlikTraditional(true).build();
        showOrderSummary();
    }

    @OnClick(R.id.activityCheckout_btnUserAdd)
    public void onUserDataChangeClicked() {
        if (!state.getUserLoggedIn()) {
            UserDataActivity.start(this);
        }
    }

    @OnClick(R.id.activityCheckout_btnAddVoucher)
    public void onVoucherClicked() {
        VoucherCodeActivity.launch(this);
    }

    @Override protected CheckoutPresenterContract createPresenter(Bundle savedInstanceState, AppComponent appComponent) throws IllegalArgumentException {
        // The cart id comes only from a saved instance bundle; on first creation null is passed to
        // the presenter.
        final String cartId = savedInstanceState != null ? savedInstanceState.getString("cart_id") : null;
        return new CheckoutPresenter(this, appComponent, cartId);
    }

    @Override
    public void setAddressVisible(boolean show) {
        vAddressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRestaurantName(String restaurantName) {
        final String summaryRestaurantString = String.format(getString(R.string.activityCheckout_summaryRestaurant), restaurantName);
        tvRestaurantNameHeader.setText(summaryRestaurantString);
    }

    @Override
    protected void updateToolbarIcon(boolean isLogged, boolean isMarketingAgreementSet) {
        super.updateToolbarIcon(isLogged, isMarketingAgreementSet);
        Stream.of(vAllTermsLayouts)
                .forEach(view -> view.setVisibility(isLogged ? View.GONE : View.VISIBLE));
        if (isLogged) {
            presenter.onUserChanged(presenter.getUser());
        }
        state = state.toBuilder().setUserLoggedIn(isLogged).setUserMarketingAgreementChecked(isMarketingAgreementSet).setBlikCodeNumber("").setBlikOneClickMode(presenter.isBlikOneClickAvailable()).setBlikTraditional(!presenter.isBlikOneClickAvailable()).setUser(presenter.getUser()).build();
        showOrderSummary();
    }

    @Override
    public void showDiscountItem(final CartItem cartItem) {
        final String info = cartItem != null ? cartItem.description() : null;
        state = state.toBuilder().setVoucher(info).build();
    }

    @Override
    public void showCartSummary(final CartItemsContainer items, final Payments.PaymentSettingItem paymentType) {
        cartAdapter.updateItems(items, paymentType);
        state = state.toBuilder().setPaymentType(paymentType).build();
        showOrderSummary();
    }

    @Override
    public void showOrderConfirmation(OrderConfirmation orderConfirmation, String cartId) {
        OrderStatusActivity.start(this, orderConfirmation, cartId);
    }

    @Override
    public void showPaymentMethods(final ArrayList<Payments.PaymentSettingItem> payments, final Payments.PaymentSettingItem selectedMethod) {
        this.paymentItems = payments;
        state = state.toBuilder().setPaymentType(selectedMethod).build();
        rebuildPaymentOptions(payments);
    }

    @Override
    public void showSelectedTransportType(TransportType transportType) {
       // A null type leaves both buttons as they are. Checking a button also fires the group
       // listener set in initListeners, which reports the same type back to the presenter.
       if(transportType != null) {
           switch (transportType) {
               case DELIVERY:
                   rbDeliveryTransport.setChecked(true);
                   break;
               case TAKEAWAY:
                   rbTakeawayTransport.setChecked(true);
                   break;
           }
       }
    }

    @Override
    public void setMarketingChecked(final boolean isChecked) {
        cbCheckTermsMarketing.setChecked(isChecked);
    }

    @Override
    public void showUser(final User user) {
        // Stores the user without redrawing; the user section changes on the next
        // showOrderSummary.
        state = state.toBuilder().setUser(user).build();
    }

    @Override
    public void showDeliveryAddress(Address address) {
        // A null address shows the empty child of the address switcher instead of old text.
        if (address == null) {
            vsAddressInfo.setDisplayedChild(0);
        } else {
            vsAddressInfo.setDisplayedChild(1);
            tvAddress.setText(address.toStringWithContextFormat(this));
        }
    }

    @Override
    public void setBlikOneClickEnabled(boolean isOneClick) {
        state = state.toBuilder().setBlikOneClickMode(isOneClick).setBlikTraditional(!isOneClick).build();
    }

    @Override
    public void showDotpayError(String error) {
        showErrorMessage(error);
    }

    public static void startWithDeliveryConditions(Activity activity, DeliveryConditions deliveryConditions) {
        // The conditions are wrapped with Parceler under "delivery_conditions" so the receiving
        // side can unwrap them.
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra("delivery_conditions", Parcels.wrap(deliveryConditions));
        activity.startActivity(intent);
    }

    @Override
    public void showError(ErrorType errorType) {
        switch (errorType) {
            case NO_TERMS:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorNoTerms));
                break;
            case NO_PAYMENT:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorNoPayment));
                break;
            case NO_TRANSPORT:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorNoTransport));
                break;
            case NO_ADDRESS:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorNoAddress));
                break;
            case BLIK_INVALID:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorBlikInvalid));
                break;
            case BLIK_TOO_SHORT:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorBlikTooShort));
                break;
            case NO_USER:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.activityCheckout_errorNoPersonalData);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> UserDataActivity.start(this));
                builder.create().show();
                break;
            case PAYMENT_ERROR_FOR_DISCOUNT:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorWrongPayment));
                break;
            case PREORDER_HOUR:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorPreorderHour));
                break;
            case PAYMENT_ERROR_FOR_NEW_CARD:
                showErrorMessage(getResources().getString(R.string.activityCheckout_errorPaymentWithNewCard));
                break;
        }
    }

    public void rebuildPaymentOptions(ArrayList<Payments.PaymentSettingItem> payments) {
        // Clears all old buttons and the BLIK reference first, so each call fully replaces the
        // options and no stale BLIK button stays reachable.
        rgPayments.removeAllViews();
        blikPaymentButton = null;
        for (int i = 0; i < payments.size(); i++) {
            final Payments.PaymentSettingItem method = payments.get(i);
            // The BLIK item gets the variant with a code field; if the list held two BLIK entries,
            // only the last one would stay in blikPaymentButton.
            if (method.equals(Payments.BLIK)) {
                blikPaymentButton = new CheckoutBlikPaymentRadioButton(this, method);
                blikPaymentButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Both button kinds send clicks to onPaymentClicked, which resolves the tapped
                // item through selectPayment.
                blikPaymentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onPaymentClicked(v);
                    }
                });
                rgPayments.addView(blikPaymentButton);
            } else {
                final CheckoutPaymentRadioButton checkoutPaymentRadioButton = new CheckoutPaymentRadioButton(this, method);
                checkoutPaymentRadioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkoutPaymentRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onPaymentClicked(v);
                    }
                });
                rgPayments.addView(checkoutPaymentRadioButton);
            }
        }
    }

    @Override
    public void showPreorderWeekTimes(List<WeekTime> weekTimes) {
        // With null or no week times, a toast explains it and the time field is hidden; otherwise
        // the picker's choice goes to the presenter.
        if (weekTimes == null || weekTimes.size() == 0) {
            Toast.makeText(this, getString(R.string.activityCheckout_preorderUnavailable), Toast.LENGTH_SHORT).show();
            etPreorderTime.setVisibility(View.GONE);
        } else {
            PreorderTimeDialog preorderTimeDialog = new PreorderTimeDialog(this);
            preorderTimeDialog.setWeekTimes(weekTimes);
            preorderTimeDialog.setOnTimeSelectedListener(time -> presenter.selectPreorderTime(time));
            preorderTimeDialog.show();
        }
    }

    @Override
    public void showTransportTypes(List<TransportType> transportTypes) {
        // Walking every enum value, not just the given list, means a type missing from the list is
        // disabled instead of keeping an old enabled state.
        for (TransportType type : TransportType.values()) {
            boolean enable = transportTypes.contains(type);
            switch (type) {
                case DELIVERY:
                    rbDeliveryTransport.setEnabled(enable);
                    break;
                case TAKEAWAY:
                    rbTakeawayTransport.setEnabled(enable);
                    break;
            }
        }
    }

    @Override
    public void setPreorderAvailable(boolean preorderAvailable) {
        parentPreorder.setVisibility(preorderAvailable ? View.VISIBLE : View.GONE);
        // Also reset the selected preorder time
        showPreOrderTime(null);
    }

    @Override
    public void setTermsChecked(boolean checked) {
        cbCheckTerms.setChecked(checked);
    }

    @Override
    public void showPreOrderTime(String time) {
        etPreorderTime.setText(time);
        if (time == null) {
            btnPreorderTimeArrow.setVisibility(View.VISIBLE);
            btnPreorderTimeClear.setVisibility(View.GONE);
        } else {
            btnPreorderTimeArrow.setVisibility(View.GONE);
            btnPreorderTimeClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessageToRestaurant(String message) {
        // Stores the message without redrawing; showOrderSummary fills the message section later.
        state = state.toBuilder().setInformationSupplier(message).build();
    }

    private void selectPayment(final Payments.PaymentSettingItem paymentSetting) {
        // Finds the button whose item equals the chosen one and sends the matching list instance
        // to the presenter; each equal button triggers one call.
        for (int i = 0; i < rgPayments.getChildCount(); i++) {
            if (rgPayments.getChildAt(i) instanceof PaymentRadioButton) {
                final PaymentRadioButton radioButton = (PaymentRadioButton) rgPayments.getChildAt(i);
                if (radioButton.paymentItem.equals(paymentSetting)) {
                    final Payments.PaymentSettingItem method = findPaymentItem(radioButton.paymentItem);
                    presenter.selectPaymentMethod(method);
                }
            }
        }
    }

    private void initCart() {
        cartAdapter = new CheckoutSummaryAdapter(this);
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the cart list scrolls with the surrounding screen instead of
        // on its own.
        rvCart.setNestedScrollingEnabled(false);
        rvCart.setAdapter(cartAdapter);
    }
    private void initListeners() {
        // Maps the checked button id to a transport type; other ids are ignored.
        radioGroupTransports.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.activityCheckout_rbDeliveryTransport:
                    presenter.selectTransportType(TransportType.DELIVERY);
                    break;
                case R.id.activityCheckout_rbTakeawayTransport:
                    presenter.selectTransportType(TransportType.TAKEAWAY);
                    break;
            }
        });
        // Each consent box reports its own value, then sets "accept all" to the AND of both.
        // Example: terms on and marketing off gives "accept all" off.
        cbCheckTerms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setTermsAccepted(isChecked);
            cbCheckAllTerms.setChecked(cbCheckTerms.isChecked() && cbCheckTermsMarketing.isChecked());
        });
        cbCheckTermsMarketing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setMarketingAgreement(isChecked);
            cbCheckAllTerms.setChecked(cbCheckTerms.isChecked() && cbCheckTermsMarketing.isChecked());
        });
        // A click listener, not a checked-change listener, is used here so the programmatic
        // setChecked calls above don't loop back. Clicking it pushes its value to both boxes,
        // whose listeners then reach the presenter.
        cbCheckAllTerms.setOnClickListener(view -> {
            boolean isChecked = cbCheckAllTerms.isChecked();
            cbCheckTerms.setChecked(isChecked);
            cbCheckTermsMarketing.setChecked(isChecked);
        });
        etPreorderTime.setOnClickListener(v -> {
            presenter.showPreorderTimes();
        });
        btnPreorderTimeArrow.setOnClickListener(v -> {
            presenter.showPreorderTimes();
        });
        btnPreorderTimeClear.setOnClickListener(v -> {
            // Sends a null time to the presenter, the same empty value that showPreOrderTime uses
            // for "no time chosen".
            presenter.selectPreorderTime((WeekTime) null);
        });
        // The card comes back under request code 5, which onActivityResult answers with a redraw.
        findViewById(R.id.activityCheckout_btnAddPayback).setOnClickListener(v -> PaybackCardActivity.start(this, false));
        findViewById(R.id.activityCheckout_btnPayWithPayback).setOnClickListener(v -> VerifyPaybackCardActivity.start(this));
        // The preorder field takes no focus or typing, so times come only from the picker dialog.
        etPreorderTime.setFocusable(false);
        etPreorderTime.setFocusableInTouchMode(false);
        etPreorderTime.setClickable(false);
        // Starts with the clear button hidden, matching the empty field.
        btnPreorderTimeClear.setVisibility(View.GONE);
    }

    private void initTermsLinks() {
        // One handler serves both checkboxes so the link rules are the same for both.
        final BetterLinkMovementMethod linkMovementHandler = BetterLinkMovementMethod.newInstance();
        linkMovementHandler.setOnLinkClickListener((view, url) -> {
            // The terms and privacy addresses open the in-app terms screen, with true for terms
            // and false for privacy. Any other link goes to an external viewer, and every click is
            // reported as handled.
            if (url.equals("https://shop.example/raw/terms.html")) {
                TermsActivity.openTermsScreen(CheckoutActivity.this, true);
                return true;
            } else if (url.equals("https://shop.example/raw/privacyPolicy.html")) {
                TermsActivity.openTermsScreen(CheckoutActivity.this, false);
                return true;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            return true;
        });

        // The link addresses are put into the HTML string resources and rendered with
        // Html.fromHtml, so the checkbox labels carry clickable links.
        final String termsMainString = String.format(getString(R.string.activityCheckout_termsMain), "https://shop.example/raw/terms.html", "https://shop.example/raw/privacyPolicy.html");
        cbCheckTerms.setText(Html.fromHtml(termsMainString));
        cbCheckTerms.setMovementMethod(linkMovementHandler);

        final String termsMarketingString = String.format(getString(R.string.activityCheckout_termsMarketing), "https://shop.example/unsubscribe/");
        cbCheckTermsMarketing.setText(Html.fromHtml(termsMarketingString));
        cbCheckTermsMarketing.setMovementMethod(linkMovementHandler);
    }

    private void openUserData() {
        // Clears focus first, then opens the profile for logged-in users or the guest data form
        // otherwise.
        vFakeFocus.requestFocus();
        if (state.getUserLoggedIn()) {
            UserProfileActivity.start(this);
        } else {
            UserDataActivity.start(this);
        }
    }


    // Returns the equal item from the current payment list, or the given item if none matches
    private Payments.PaymentSettingItem findPaymentItem(Payments.PaymentSettingItem item) {
        // With an empty list, or when nothing in it is equal, the given item comes back unchanged.
        if (!paymentItems.isEmpty()) {
            for (Payments.PaymentSettingItem paymentItem : paymentItems) {
                if(paymentItem.equals(item)) {
                    return paymentItem;
                }
            }
        }
        return item;
    }

    @Override
    public void navigateToAddress() {
        AddressActivity.start(this);
    }

    public static void startWithCartId(final Context context, final String cartId) {
        // The cart id travels as the "cart_id" extra.
        final Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("cart_id", cartId);
        context.startActivity(intent);
    }

    private void applyPaymentSelection(Payments.PaymentSettingItem currentPaymentType) {
        checkPaymentButton(currentPaymentType);
    }

    public void checkPaymentButton(final Payments.PaymentSettingItem paymentMethod) {
        // Checks only the button whose item equals the method and unchecks all the rest, so a null
        // method leaves every button unchecked.
        for (int i = 0; i < rgPayments.getChildCount(); i++) {
            if (rgPayments.getChildAt(i) instanceof PaymentRadioButton) {
                final PaymentRadioButton radioButton = (PaymentRadioButton) rgPayments.getChildAt(i);
                final Payments.PaymentSettingItem item = radioButton.paymentItem;
                if (item != null && item.equals(paymentMethod)) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
        }
    }

    @Override
    public void showBlikApplications(Map<Integer, String> map) {
        // Values and keys are copied into arrays, and the index picked in the list selects the key
        // at the same position. The AtomicInteger is a mutable holder the lambdas can share; it
        // starts at 0, so OK with no change picks the first entry.
        final String[] mapValues =  Stream.of(map.values()).toArray(String[]::new);
        final Integer[] mapKeys =  Stream.of(map.keySet()).toArray(Integer[]::new);
        final AtomicInteger selected = new AtomicInteger(0);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RadioButton);
        builder.setTitle(R.string.activityCheckout_errorBlikAlternatives);
        builder.setSingleChoiceItems(mapValues, selected.get(), (dialog, which) -> selected.set(which));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> presenter.selectBlikApplication(mapKeys[selected.get()]));
        builder.show();
    }

    @Override
    public void showLoginDialog(int reason, LoginRequired required) {
        // With ALWAYS the only choices are login or cancel; otherwise the user may continue as a
        // guest through the phone confirmation in proceedWithOrder.
        if (required == LoginRequired.ALWAYS) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(reason);
            builder.setPositiveButton(R.string.activityCheckout_loginButton, (dialog, which) -> UserLoginActivity.start(this));
            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(reason);
            builder.setPositiveButton(R.string.activityCheckout_loginButton, (dialog, which) -> UserLoginActivity.start(this));
            builder.setNegativeButton(R.string.activityCheckout_loginDialogButton, (dialog, which) -> proceedWithOrder());
            builder.create().show();
        }
    }

    @Override
    public void showLoginDialogForOrder(int reason, boolean isBlik, LoginRequired required) {
        // Same choices as showLoginDialog, but continuing as a guest places the order right away
        // with the given BLIK flag and skips the phone confirmation.
        if (required == LoginRequired.ALWAYS) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(reason);
            builder.setPositiveButton(R.string.activityCheckout_loginButton, (dialog, which) -> UserLoginActivity.start(this));
            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(reason);
            builder.setPositiveButton(R.string.activityCheckout_loginButton, (dialog, which) -> UserLoginActivity.start(this));
            builder.setNegativeButton(R.string.activityCheckout_loginDialogButton, (dialog, which) -> presenter.placeOrder(isBlik));
            builder.create().show();
        }
    }
}
