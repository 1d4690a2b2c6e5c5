/*
 * Shows one finished order with its restaurant and collects three star ratings plus a comment for
 * it, as the view half of a presenter pair. The presenter fills the labels through the setter
 * methods and reads the ratings back through the getters. Every rating change and every resume
 * asks the presenter to recompute whether the done button is shown. Pressing done hands control to
 * the presenter, which answers with a non-cancelable dialog whose OK button opens AddressActivity.
 * The order confirmation travels to this screen wrapped with Parceler under one shared key.
 */
package pl.quadetor.ui.screens.user.orderrating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.model.Address;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.ViewScaleAnimations;

public class OrderRatingActivity extends BaseActivity<OrderRatingPresenter> implements OrderRatingView {
    @BindView(R.id.activityOrderRate_ivRestaurantLogo)
    ImageView ivRestaurantLogo;
    @BindView(R.id.activityOrderRate_tvRestaurantName)
    TextView tvRestaurantName;
    @BindView(R.id.activityOrderRate_tvRestaurantAddress)
    TextView tvRestaurantAddress;

    @BindView(R.id.activityOrderRate_tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.activityOrderRate_tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.activityOrderRate_tvOrderAddress)
    TextView tvOrderAddress;
    @BindView(R.id.activityOrderRate_tvOrderContent)
    TextView tvOrderContent;

    @BindView(R.id.activityOrderRate_rtbOverall)
    RatingBar rtbOverall;
    @BindView(R.id.activityOrderRate_rtbQuality)
    RatingBar rtbQuality;
    @BindView(R.id.activityOrderRate_rtbDelivery)
    RatingBar rtbDelivery;
    @BindView(R.id.activityOrderRate_etComment)
    EditText etComment;
    @BindView(R.id.activityOrderRate_fabDone)
    FloatingActionButton fabDone;

    /**
     * A change to any of the three bars re-evaluates the done button, so it appears as soon as the
     * last missing rating is set and hides again if one drops back to zero.
     */
    private void setupRatingListeners() {
        rtbOverall.setOnRatingBarChangeListener((ratingBar, fl, b) -> presenter.updateDoneButton());
        rtbQuality.setOnRatingBarChangeListener((ratingBar, fl, b) -> presenter.updateDoneButton());
        rtbDelivery.setOnRatingBarChangeListener((ratingBar, fl, b) -> presenter.updateDoneButton());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarHelper.ToolbarBuilder toolbarBuilder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        toolbarBuilder.withTitleRes(R.string.activityOrderRating_title);
        toolbarBuilder.withBackButton(R.drawable.ic_close);

        setupRatingListeners();
    }

    @OnClick(R.id.activityOrderRate_fabDone)
    public void onDoneClicked() {
        presenter.submit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow, shown as a close icon, opens AddressActivity rather than
        // returning to the previous screen; other menu items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            AddressActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the done button with the values the bars hold when the screen comes back to the
        // foreground.
        presenter.updateDoneButton();
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_order_rating;
    }

    @Override
    public int getOverallRating() {
        // Star values are truncated to whole numbers, so 3.5 becomes 3 and 0.5 becomes 0, which
        // the presenter treats as not yet rated.
        return (int) rtbOverall.getRating();
    }

    @Override
    public void loadRestaurantLogo(String restaurantLogoUrl) {
        Glide.with(this)
                .load(restaurantLogoUrl)
                .placeholder(R.mipmap.placeholder)
                .into(ivRestaurantLogo);
    }

    @Override
    public void setOrderId(String orderId) {
        tvOrderId.setText(orderId);
    }

    @Override
    public int getQualityRating() {
        return (int) rtbQuality.getRating();
    }

    @Override
    public void setRestaurantAddress(String restaurantAddress) {
        tvRestaurantAddress.setText(restaurantAddress);
    }

    @Override
    public int getDeliveryRating() {
        return (int) rtbDelivery.getRating();
    }

    @Override
    public void setDoneButtonEnabled(boolean enable) {
        // Shows or hides the floating button by animation instead of toggling its enabled flag.
        if (enable) {
            ViewScaleAnimations.scaleUp(fabDone);
        } else {
            ViewScaleAnimations.scaleDown(fabDone);
        }
    }

    @Override
    public void setRestaurantName(String restaurantName) {
        tvRestaurantName.setText(restaurantName);
    }

    @Override
    public void setOrderDate(String orderDate) {
        tvOrderDate.setText(orderDate);
    }

    @Override
    public String getComment() {
        return etComment.getText().toString();
    }

    @Override
    public void showRatingSuccess() {
        // The dialog cannot be dismissed by back or an outside touch, so OK, which opens
        // AddressActivity, is the only way out; the two error dialogs below work the same way.
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityOrderRating_onRatingSuccessMessage)
                .setPositiveButton(R.string.ok, (dialog, which) -> AddressActivity.start(this))
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void setOrderAddress(Address address) {
        // A null address clears the label instead of failing.
        tvOrderAddress.setText(address == null ? null : address.toStringWithContextFormat(this));
    }

    @Override
    public void setOrderContent(String orderItems) {
        tvOrderContent.setText(orderItems);
    }

    @Override
    protected OrderRatingPresenter createPresenter(Bundle savedInstanceState, AppComponent component) throws IllegalArgumentException {
        // The confirmation is read from the bundle passed in here, under ORDER_CONFIRMATION, the
        // same key start uses for the intent extra; when the bundle is null or holds no
        // confirmation, no presenter can be built and an IllegalArgumentException is thrown.
        if (savedInstanceState != null) {
            OrderConfirmation orderConfirmation = Parcels.unwrap(savedInstanceState.getParcelable(ORDER_CONFIRMATION));

            if (orderConfirmation != null) {
                return new OrderRatingPresenterImpl(this, component, orderConfirmation);
            }
        }

        throw new IllegalArgumentException("order indicator required");
    }

    @Override
    public void showRatingTooLateError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityOrderRating_onRatingTooLateMessage)
                .setPositiveButton(R.string.ok, (dialog, which) -> AddressActivity.start(this))
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void showAlreadyRatedError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityOrderRating_onAlreadyRatedMessage)
                .setPositiveButton(R.string.ok, (dialog, which) -> AddressActivity.start(this))
                .setCancelable(false)
                .create().show();
    }

    /* ************************************************************************
     *                              Fabrics
     **************************************************************************/

    private static final String ORDER_CONFIRMATION = "order_confirmation";

    /**
     * Launches the screen with the confirmation wrapped by Parceler, which is the form
     * createPresenter unwraps under ORDER_CONFIRMATION.
     */
    public static void start(Activity activity, OrderConfirmation orderConfirmation) {
        Intent intent = new Intent(activity, OrderRatingActivity.class);
        intent.putExtra(ORDER_CONFIRMATION, Parcels.wrap(orderConfirmation));
        activity.startActivity(intent);
    }
}
