/*
 * Wires CheckoutActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's matching field and attaches debounced click listeners that call the
 * activity's handlers. The address container, traditional BLIK text, voucher container and
 * delete-voucher button are both stored and clickable. The personal-data container,
 * information-supplier container, done button and BLIK radio button only get listeners. The parent
 * UserAwareActivity_ViewBinding runs first in the constructor and last in unbind, which clears
 * every field and listener set here and can run only once.
 */
package pl.quadetor.ui.screens.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.screens.base.UserAwareActivity_ViewBinding;

public class CheckoutActivity_ViewBinding extends UserAwareActivity_ViewBinding {
  /**
   * Separate from any target held by the parent binding; unbind nulls it to mark this binding as
   * cleared.
   */
  private CheckoutActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them, including
   * the views that get no field on the activity.
   */
  private View addressContainerView;

  private View traditionalBlikView;

  private View voucherContainerView;

  private View deleteVoucherView;

  private View personalDataContainerView;

  private View informationSupplierContainerView;

  private View doneButtonView;

  private View blikPaymentView;

  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    // The parent binding runs first, binding the views its own class declares before the checkout
    // views are added here.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // missing from the layout, and the AsType variants also check the view's class. A layout
    // change that drops or retypes one of these views therefore fails here, not later.
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.vToolbar, "field 'vToolbar'", Toolbar.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.vFakeFocus = Utils.findRequiredView(source, R.id.focus_hack_view, "field 'vFakeFocus'");
    target.vsUserInfo = Utils.findRequiredViewAsType(source, R.id.activityCheckout_vsUserInfo, "field 'vsUserInfo'", ViewSwitcher.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.activityCheckout_tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.activityCheckout_tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.activityCheckout_tvUserEmail, "field 'tvUserEmail'", TextView.class);
    target.btnUserInfoAdd = Utils.findRequiredViewAsType(source, R.id.activityCheckout_btnUserAdd, "field 'btnUserInfoAdd'", Button.class);
    target.vSeparatorInUserInfo = Utils.findRequiredView(source, R.id.activityCheckout_separatorAboveButton, "field 'vSeparatorInUserInfo'");
    // The address container is stored as vAddressContainer and also forwards its clicks to
    // onAddressInfoChangeClicked.
    view = Utils.findRequiredView(source, R.id.activityCheckout_vAddressContainer, "field 'vAddressContainer' and method 'onAddressInfoChangeClicked'");
    target.vAddressContainer = view;
    addressContainerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // been released on a later main-thread pass, so quick repeat taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressInfoChangeClicked();
      }
    });
    target.vsAddressInfo = Utils.findRequiredViewAsType(source, R.id.activityCheckout_vsAddressInfo, "field 'vsAddressInfo'", ViewSwitcher.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.activityCheckout_tvAddress, "field 'tvAddress'", TextView.class);
    target.btnAddressInfoChange = Utils.findRequiredViewAsType(source, R.id.activityCheckout_btnAddressInfoChange, "field 'btnAddressInfoChange'", Button.class);
    target.radioGroupTransports = Utils.findRequiredViewAsType(source, R.id.activityCheckout_rgTransports, "field 'radioGroupTransports'", RadioGroup.class);
    target.rbDeliveryTransport = Utils.findRequiredViewAsType(source, R.id.activityCheckout_rbDeliveryTransport, "field 'rbDeliveryTransport'", RadioButton.class);
    target.rbTakeawayTransport = Utils.findRequiredViewAsType(source, R.id.activityCheckout_rbTakeawayTransport, "field 'rbTakeawayTransport'", RadioButton.class);
    target.parentPreorder = Utils.findRequiredView(source, R.id.activityCheckout_parentPreorderTime, "field 'parentPreorder'");
    target.etPreorderTime = Utils.findRequiredViewAsType(source, R.id.activityCheckout_etPreorderTime, "field 'etPreorderTime'", EditText.class);
    target.btnPreorderTimeArrow = Utils.findRequiredViewAsType(source, R.id.activityCheckout_btnPreorderTimeArrow, "field 'btnPreorderTimeArrow'", ImageButton.class);
    target.btnPreorderTimeClear = Utils.findRequiredViewAsType(source, R.id.activityCheckout_btnPreorderTimeClear, "field 'btnPreorderTimeClear'", ImageButton.class);
    target.cbCheckAllTerms = Utils.findRequiredViewAsType(source, R.id.checkout_checkAllTerms, "field 'cbCheckAllTerms'", CheckBox.class);
    target.cbCheckTerms = Utils.findRequiredViewAsType(source, R.id.checkout_terms, "field 'cbCheckTerms'", CheckBox.class);
    target.cbCheckTermsMarketing = Utils.findRequiredViewAsType(source, R.id.checkout_marketing_information, "field 'cbCheckTermsMarketing'", CheckBox.class);
    target.tvCheckInformation = Utils.findRequiredViewAsType(source, R.id.checkout_information, "field 'tvCheckInformation'", TextView.class);
    target.vsMessageInfo = Utils.findRequiredViewAsType(source, R.id.activityCheckout_vsMessageInfo, "field 'vsMessageInfo'", ViewSwitcher.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.activityCheckout_tvMessage, "field 'tvMessage'", TextView.class);
    target.btnMessageChange = Utils.findRequiredViewAsType(source, R.id.activityCheckout_btnMessageChange, "field 'btnMessageChange'", Button.class);
    target.rgPayments = Utils.findRequiredViewAsType(source, R.id.activityCheckout_rgPayments, "field 'rgPayments'", RadioGroup.class);
    // Fetched as a plain View so the same reference can take the listener, then cast to TextView
    // for the field; a view of the wrong type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.activityCheckout_tvTraditionalBlikForLoggedUser, "field 'tvTraditionalBlikForLoggedUser' and method 'onTraditionalBlikClicked'");
    target.tvTraditionalBlikForLoggedUser = Utils.castView(view, R.id.activityCheckout_tvTraditionalBlikForLoggedUser, "field 'tvTraditionalBlikForLoggedUser'", TextView.class);
    traditionalBlikView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTraditionalBlikClicked();
      }
    });
    // rlVoucher must be a LinearLayout in the layout, and a click anywhere on it calls
    // onVoucherClicked.
    view = Utils.findRequiredView(source, R.id.activityCheckout_voucherContainer, "field 'rlVoucher' and method 'onVoucherClicked'");
    target.rlVoucher = Utils.castView(view, R.id.activityCheckout_voucherContainer, "field 'rlVoucher'", LinearLayout.class);
    voucherContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoucherClicked();
      }
    });
    target.tvVoucherEmpty = Utils.findRequiredViewAsType(source, R.id.checkout_voucher_code_empty, "field 'tvVoucherEmpty'", TextView.class);
    target.tvVoucherCode = Utils.findRequiredViewAsType(source, R.id.checkout_voucher_code, "field 'tvVoucherCode'", TextView.class);
    target.btAddVoucher = Utils.findRequiredViewAsType(source, R.id.activityCheckout_btnAddVoucher, "field 'btAddVoucher'", Button.class);
    // The delete button is stored as btDeleteVoucher, and its clicks call onDeleteVoucherClicked.
    view = Utils.findRequiredView(source, R.id.activityCheckout_btnDeleteVoucher, "field 'btDeleteVoucher' and method 'onDeleteVoucherClicked'");
    target.btDeleteVoucher = Utils.castView(view, R.id.activityCheckout_btnDeleteVoucher, "field 'btDeleteVoucher'", Button.class);
    deleteVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteVoucherClicked();
      }
    });
    target.tvRestaurantNameHeader = Utils.findRequiredViewAsType(source, R.id.activityCheckout_tvRestaurantNameHeader, "field 'tvRestaurantNameHeader'", TextView.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.activityCheckout_rvCart, "field 'rvCart'", RecyclerView.class);
    // Only a listener is attached here and no field is assigned, so this binding reaches the view
    // only through personalDataContainerView until unbind.
    view = Utils.findRequiredView(source, R.id.activityCheckout_vPersonalDataContainer, "method 'onUserDataChangeClicked'");
    personalDataContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserDataChangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activityCheckout_vInformationSupplierContainer, "method 'onMessageChangeClicked'");
    informationSupplierContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageChangeClicked();
      }
    });
    // The send button goes through the debounced listener, so a rapid double tap does not call
    // onSendOrderClicked twice in the same pass.
    view = Utils.findRequiredView(source, R.id.activityCheckout_btnDone, "method 'onSendOrderClicked'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendOrderClicked();
      }
    });
    // The BLIK radio button is bound for clicks only; the group itself is held in rgPayments.
    view = Utils.findRequiredView(source, R.id.activityCheckout_rbBlikPayment, "method 'onBlikPaymentClicked'");
    blikPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlikPaymentClicked();
      }
    });
    // vAllTermsLayouts becomes a list of the all-terms layout followed by the marketing layout.
    // listFilteringNull drops null entries, but both lookups are required, so the list always has
    // two views.
    target.vAllTermsLayouts = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.checkout_checkAllTermsLayout, "field 'vAllTermsLayouts'"), 
        Utils.findRequiredView(source, R.id.checkout_checkMarketingLayout, "field 'vAllTermsLayouts'"));
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still reaches the
    // activity.
    CheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no stale views after
    // unbind.
    target.vToolbar = null;
    target.vFakeFocus = null;
    target.vsUserInfo = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserEmail = null;
    target.btnUserInfoAdd = null;
    target.vSeparatorInUserInfo = null;
    target.vAddressContainer = null;
    target.vsAddressInfo = null;
    target.tvAddress = null;
    target.btnAddressInfoChange = null;
    target.radioGroupTransports = null;
    target.rbDeliveryTransport = null;
    target.rbTakeawayTransport = null;
    target.parentPreorder = null;
    target.etPreorderTime = null;
    target.btnPreorderTimeArrow = null;
    target.btnPreorderTimeClear = null;
    target.cbCheckAllTerms = null;
    target.cbCheckTerms = null;
    target.cbCheckTermsMarketing = null;
    target.tvCheckInformation = null;
    target.vsMessageInfo = null;
    target.tvMessage = null;
    target.btnMessageChange = null;
    target.rgPayments = null;
    target.tvTraditionalBlikForLoggedUser = null;
    target.rlVoucher = null;
    target.tvVoucherEmpty = null;
    target.tvVoucherCode = null;
    target.btAddVoucher = null;
    target.btDeleteVoucher = null;
    target.tvRestaurantNameHeader = null;
    target.rvCart = null;
    target.vAllTermsLayouts = null;

    // Each stored view loses its listener before its reference is dropped; this covers the four
    // click-only views that have no field on the activity.
    addressContainerView.setOnClickListener(null);
    addressContainerView = null;
    traditionalBlikView.setOnClickListener(null);
    traditionalBlikView = null;
    voucherContainerView.setOnClickListener(null);
    voucherContainerView = null;
    deleteVoucherView.setOnClickListener(null);
    deleteVoucherView = null;
    personalDataContainerView.setOnClickListener(null);
    personalDataContainerView = null;
    informationSupplierContainerView.setOnClickListener(null);
    informationSupplierContainerView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    blikPaymentView.setOnClickListener(null);
    blikPaymentView = null;

    // The parent binding is cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
