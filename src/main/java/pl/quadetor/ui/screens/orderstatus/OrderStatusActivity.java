/*
 * Shows one placed order: its status text, restaurant, delivery address, cart lines with totals,
 * and a prompt to register. The class is the passive side of OrderStatusView. The presenter built
 * in createPresenter from the intent's OrderConfirmation and cart id calls the show and set
 * methods, and this class turns those calls into views, a pay-again dialog, a poll dialog and an
 * app-rating reminder alarm. Back, home and navigateUp all open AddressActivity, and start
 * launches the screen in a fresh task.
 */
package pl.quadetor.ui.screens.orderstatus;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.backend.mappers.ModelMappers;
import pl.quadetor.backend.mappers.OrderStatus;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.poll.PollOption;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.checkout.CheckoutActivity;
import pl.quadetor.ui.screens.orderstatus.poll.PollDialog;
import pl.quadetor.ui.screens.user.register.UserRegisterActivity;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.ui.views.apprater.OrderRateTimeReceiver;
import pl.quadetor.ui.views.apprater.RateAppDialog;
import pl.quadetor.utils.FormatUtils;

public class OrderStatusActivity
        extends BaseActivity<OrderStatusPresenter>
        implements OrderStatusView {

    /**
     * Extra keys written by start and read in createPresenter; KEY_ORDER_CONFIRMATION also names
     * the extra on the rating reminder broadcast.
     */
    private static final String KEY_CART_ID = "cart_id";
    private static final String KEY_ORDER_CONFIRMATION = "order_confirmation";
    @BindView(R.id.activityOrderStatus_ivRestaurantBackground)
    ImageView ivRestaurantBackground;
    @BindView(R.id.activityOrderStatus_ivRestaurantLogo)
    ImageView ivRestaurantLogo;
    @BindView(R.id.activityOrderStatus_lvCart)
    RecyclerView rvCart;
    @BindView(R.id.activityOrderStatus_registerLayout)
    View registerLayout;
    @BindView(R.id.activityOrderStatus_tvCartDeliveryValue)
    TextView tvCartDeliveryValue;
    @BindView(R.id.activityOrderStatus_tvCartValue)
    TextView tvCartValue;
    @BindView(R.id.activityOrderStatus_tvDeliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.activityOrderStatus_tvDiscountValue)
    TextView tvDiscountValue;
    @BindView(R.id.activityOrderStatus_tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.activityOrderStatus_tvRestaurantAddress)
    TextView tvRestaurantAddress;
    @BindView(R.id.activityOrderStatus_tvRestaurantName)
    TextView tvRestaurantName;
    @BindView(R.id.activityOrderStatus_tvStatus)
    TextView tvStatus;
    @BindView(R.id.activityOrderStatus_vDiscountValueContainer)
    View vDiscountValueContainer;
    /**
     * Stays null until the presenter calls initAppRater, so showAppRater only works after that
     * call.
     */
    private RateAppDialog appRater;
    /**
     * Created in onCreate; the option the user picks is forwarded to presenter.selectPollOption.
     */
    private PollDialog pollDialog;
    /**
     * Read from the extras and may be null. In that case the pay-again dialog never appears and
     * openCheckout does nothing.
     */
    private String cartId = null;
    /**
     * Limits the pay-again dialog to one showing per activity instance; onCreate overwrites the
     * initial true from cartId.
     */
    private boolean showRejectedDialog = true;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_order_status;
    }

    /**
     * Throws IllegalArgumentException for a null bundle, or for a bundle without a wrapped
     * OrderConfirmation. The cart id is optional and is stored in cartId before the confirmation
     * is checked.
     */
    @Override
    protected OrderStatusPresenter createPresenter(final Bundle intentExtras, final AppComponent component) throws IllegalArgumentException {
        if (intentExtras == null) {
            throw new IllegalArgumentException("Bundle instance is required");
        }
        OrderConfirmation orderConfirmation = Parcels.unwrap(intentExtras.getParcelable(KEY_ORDER_CONFIRMATION));
        cartId = intentExtras.getString(KEY_CART_ID);
        if (orderConfirmation == null) {
            throw new IllegalArgumentException("OrderConfirmation instance is required");
        } else {
            return new OrderStatusPresenter2(this, component, orderConfirmation, cartId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    private void setupToolbar() {
        final ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.activityOrderStatus_title);
        builder.withBackButton(R.drawable.ic_close);
    }

    private void showPayAgainDialog() {
        AlertDialog.Builder paymentAlertBuilder = new AlertDialog.Builder(this);
        paymentAlertBuilder.setTitle(R.string.dialog_rejectedOrder_payAgainTitle);
        paymentAlertBuilder.setMessage(R.string.dialog_rejectedOrder_payAgainMessage);
        // Yes opens checkout for the stored cart; No only closes the dialog.
        paymentAlertBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            openCheckout();
        });
        paymentAlertBuilder.setNegativeButton(R.string.no, null);
        paymentAlertBuilder.create().show();
    }

    private void openCheckout() {
        // Without a cart id there is nothing to pay again, so the choice is ignored.
        if (cartId != null) {
            CheckoutActivity.startWithCartId(this, cartId);
        }
    }

    @Override
    public void showAppRater() {
        appRater.showFirstPrompt();
    }

    @Override
    public void dismissPollDialog() {
        pollDialog.dismiss();
    }

    /**
     * Up goes to AddressActivity instead of finishing, the same as home and back.
     */
    @Override
    public void navigateUp() {
        AddressActivity.start(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses cartId as assigned in createPresenter. A null or empty id, for example "", gives
        // false, so PAYMENT_REJECTED then only updates the status text.
        showRejectedDialog = cartId != null && !cartId.isEmpty();
        pollDialog = new PollDialog(this, option -> presenter.selectPollOption(option));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home opens AddressActivity and returns true to consume the event; other items fall
        // through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            AddressActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.activityOrderStatus_btnRegister)
    public void onRegisterClicked() {
        UserRegisterActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity the default way; it starts
        // AddressActivity instead.
        AddressActivity.start(this);
    }

    @Override
    public void setRegisterVisible(final boolean visible) {
        registerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderId(final String orderId) {
        tvOrderId.setText(orderId);
    }

    @Override
    public void showDeliveryAddress(final Address address) {
        // A null address clears the text.
        tvDeliveryAddress.setText(address != null ? address.toStringWithContextFormat(this) : null);
    }

    @Override
    public void showRestaurant(Restaurant restaurant) {
        tvRestaurantName.setText(restaurant.getName());
        tvRestaurantAddress.setText(restaurant.getAddress());
        // The logo is loaded as a bitmap, scaled with fitCenter, and shows the placeholder until
        // it loads; the background image comes from ModelMappers.
        BitmapRequestBuilder requestBuilder = Glide.with(this)
                .load(restaurant.getLogoUrl())
                .asBitmap();
        requestBuilder.fitCenter();
        requestBuilder.placeholder(R.mipmap.placeholder);
        requestBuilder.into(ivRestaurantLogo);

        ivRestaurantBackground.setImageResource(ModelMappers.getBackgroundResId(restaurant));
    }


    @Override
    public void showCart(List<CartItem> items, int price, int discountValue, int deliveryPrice) {
        // Each call replaces both the adapter and the layout manager, so the list is rebuilt from
        // the given items.
        rvCart.setAdapter(new OrderStatusAdapter(items));
        rvCart.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The discount row is shown for any nonzero value, negative ones included, and hidden for
        // 0. Delivery and total are always set.
        if (discountValue != 0) {
            tvDiscountValue.setText(FormatUtils.formatPrice(discountValue));
            vDiscountValueContainer.setVisibility(View.VISIBLE);
        } else {
            vDiscountValueContainer.setVisibility(View.GONE);
        }
        tvCartDeliveryValue.setText(FormatUtils.formatPrice(deliveryPrice));
        tvCartValue.setText(FormatUtils.formatPrice(price));
    }

    @Override
    public void showPollOptions(List<PollOption> options) {
        // A null list opens the dialog as it is; a non-null list is handed to the dialog as its
        // options.
        if (options == null) {
            pollDialog.show();
        } else {
            pollDialog.showOptions(options);
        }
    }

    @Override
    public void showStatus(OrderStatus status, DateTime confirmationTime,
                           TransportType transportType, Payments.PaymentSettingItem paymentMethod) {
        // NEW, PENDING and RESTAURANT_CONFIRMED all show the same text.
        switch (status) {
            case NEW:
            case PENDING:
            case RESTAURANT_CONFIRMED:
                tvStatus.setText(R.string.activityOrderStatus_statusNew);
                break;
            case CONFIRMED:
                // With a time, the formatted time goes into the takeaway text for TAKEAWAY and
                // into the delivery text for any other transport type, null included.
                if (confirmationTime != null) {
                    String time = FormatUtils.formatTime(confirmationTime);
                    String confirmedText;
                    if (transportType == TransportType.TAKEAWAY) {
                        confirmedText = getString(R.string.activityOrderStatus_statusConfirmed_takeaway, time);
                    } else {
                        confirmedText = getString(R.string.activityOrderStatus_statusConfirmed_delivery, time);
                    }
                    tvStatus.setText(confirmedText);
                } else {
                    tvStatus.setText(R.string.activityOrderStatus_statusConfirmedWithUnknownTime);
                }
                break;
            case DENIED:
                tvStatus.setText(R.string.activityOrderStatus_statusDenied);
                break;
            case CANCELLED:
                // CANCELLED, TIMED_OUT and UNKNOWN each pass the same fixed string as the format
                // argument of their text.
                tvStatus.setText(getString(R.string.activityOrderStatus_statusCancelled, "12 345 67 89"));
                break;
            case TIMED_OUT:
                tvStatus.setText(getString(R.string.activityOrderStatus_statusTimedOut, "12 345 67 89"));
                break;
            case WAITING_FOR_PAYMENT:
                String text;
                // paymentMethod is dereferenced here, so it must be non-null for this status; BLIK
                // gets its own text.
                if (paymentMethod.equals(Payments.BLIK)) {
                    text = getString(R.string.activityOrderStatus_statusWaitingForPaymentBlik);
                } else {
                    text = getString(R.string.activityOrderStatus_statusWaitingForPayment);
                }
                tvStatus.setText(text);
                break;
            case PAYMENT_REJECTED:
                // The dialog appears only on the first rejected status with a non-empty cart id,
                // while the text is set every time.
                if (showRejectedDialog) {
                    showPayAgainDialog();
                    showRejectedDialog = false;
                }
                tvStatus.setText(R.string.activityOrderStatus_statusPaymentRejected);
                break;
            case UNKNOWN:
                tvStatus.setText(getString(R.string.activityOrderStatus_statusUnknown, "12 345 67 89"));
                break;
        }
    }

    @Override
    public void initAppRater(AppPreferenceStore appPreferenceStorage) {
        appRater = new RateAppDialog(this, appPreferenceStorage);
    }

    @Override
    public void scheduleRateReminder(OrderConfirmation orderConfirmation, DateTime confirmationTime) {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // OrderRateTimeReceiver receives the wrapped confirmation under KEY_ORDER_CONFIRMATION.
        Intent intent = new Intent(this, OrderRateTimeReceiver.class);
        intent.putExtra(KEY_ORDER_CONFIRMATION, Parcels.wrap(orderConfirmation));

        // schedule appRater after some time
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Uses an RTC alarm at the wall-clock millis of confirmationTime, which must be non-null.
        // RTC does not wake the device. Request code 0 with FLAG_UPDATE_CURRENT reuses one pending
        // intent, so a later call replaces both the earlier alarm and its extras.
        am.set(AlarmManager.RTC, confirmationTime.getMillis(), alarmIntent);
    }

    public static void start(final Activity activity,
                             final OrderConfirmation orderConfirmation,
                             final String cartId) {
        Intent intent = new Intent(activity, OrderStatusActivity.class);
        intent.putExtra(KEY_ORDER_CONFIRMATION, Parcels.wrap(orderConfirmation));
        intent.putExtra(KEY_CART_ID, cartId);
        // NEW_TASK together with CLEAR_TASK removes the activities already in the task. This
        // screen becomes the root, so back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
