/*
 * Shows a list of past orders, each paired with its restaurant, and turns taps into other screens
 * or yes/no dialogs. The presenter loads the orders and passes them to showOrders. Taps on a row's
 * buttons go back to the presenter through the adapter's listeners, and the presenter answers
 * through the open and dialog methods here. The adapter is created in onCreate and must exist
 * before showOrders runs.
 */
package pl.quadetor.ui.screens.user.orderhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.user.orderhistory.adapter.OrderHistoryAdapter;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;
import pl.quadetor.ui.views.ToolbarHelper;

public class OrderHistoryActivity extends BaseActivity<OrderHistoryPresenter> implements OrderHistoryView {

    @BindView(R.id.orderHistory_rvOrders) RecyclerView rvOrders;
    private OrderHistoryAdapter adapter;

    /**
     * No extras are passed, so the presenter gets everything it needs from the app component.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OrderHistoryActivity.class));
    }

    /**
     * Both steps must run after super.onCreate because setupOrderList uses rvOrders, which
     * has to be bound by then.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupOrderList();
    }

    /**
     * Sets the adapter field that showOrders writes to, with a linear layout giving one row per
     * order.
     */
    private void setupOrderList() {
        adapter = new OrderHistoryAdapter();
        rvOrders.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrders.setLayoutManager(layoutManager);
    }

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder b = ToolbarHelper.builderFor(this, R.id.vToolbar);
        b.withBackButton(R.drawable.ic_close);
        b.withTitleRes(R.string.activityOrderHistory_title);
    }

    @Override public void navigateUp() {
        onBackPressed();
    }

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_order_history;
    }

    /**
     * The saved state is ignored; the presenter gets this screen as its view and takes its
     * services from the component.
     */
    @Override protected OrderHistoryPresenter createPresenter(Bundle state, AppComponent c)
            throws IllegalArgumentException {
        return new OrderHistoryPresenterImpl(this, c);
    }

    /**
     * A non-empty list replaces the adapter's rows, and both listeners forward the tapped pair to
     * the presenter: order again goes to onOrderClicked, rate goes to onRateClicked. An empty list
     * inflates the empty-state stub instead; a stub replaces itself in the layout when inflated,
     * so it is found only before the first empty result.
     */
    @Override public void showOrders(List<OrderRestaurantPair> orders) {
        if (orders.size() > 0) {
            adapter.setOrders(orders, orderRestaurant ->
                            presenter.onOrderClicked(orderRestaurant),
                    rateOrder -> presenter.onRateClicked(rateOrder));
        } else {
            ViewStub emptyStub = findViewById(R.id.orderHistory_empty);
            emptyStub.inflate();
        }
    }

    @Override public void openRestaurantWithOrder(long restaurantId, Order order) {
        RestaurantActivity.start(this, restaurantId, order);
    }

    @Override public void openOrderRating(OrderConfirmation orderConfirmation) {
        OrderRatingActivity.start(this, orderConfirmation);
    }

    /**
     * The restaurant opens with an empty order, unlike openRestaurantWithOrder, which carries the
     * past order along.
     */
    @Override public void openRestaurant(long restaurantId) {
        RestaurantActivity.start(this, restaurantId, Collections.emptyList());
    }

    /**
     * Yes is a neutral button that runs onYes; No has no listener, so it only closes the dialog.
     */
    @Override public void showClosedRestaurantDialog(Runnable onYes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_closedRestaurant_msg);
        builder.setNeutralButton(R.string.yes, ((d, i) -> onYes.run()));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    /**
     * Same yes/no layout as the closed-restaurant dialog, with the takeaway-only message.
     */
    @Override public void showTakeawayOnlyDialog(Runnable onYes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_takeawayOnlyRestaurant_msg);
        builder.setNeutralButton(R.string.yes, ((d, i) -> onYes.run()));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}
