/*
 * One row of the order list, built from an order and its restaurant, which may be null. Binding
 * fills the logo, name, date, address, item summary, total and rating. Without a restaurant the
 * row falls back to a placeholder logo and the name stored on the order, and hides both action
 * buttons. Each button builds a new pair from the stored order and restaurant and passes it to the
 * listener given by the adapter.
 */
package pl.quadetor.ui.screens.user.orderhistory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import pl.quadetor.R;
import pl.quadetor.data.filter.RatingApiObject;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.views.StarsRatingBar;
import pl.quadetor.utils.FormatUtils;

public class OrderHistoryItem extends AbstractFlexibleItem<OrderHistoryItem.ViewHolder> {
    private Order order;
    private Restaurant restaurant;
    private OrderHistoryItem.OnOrderActionListener orderAgainListener;
    private OrderHistoryItem.OnOrderActionListener rateListener;

    OrderHistoryItem(OrderRestaurantPair orderRestaurantPair, OnOrderActionListener orderAgainListener,
                            OnOrderActionListener rateListener) {
        this.order = orderRestaurantPair.getOrder();
        this.restaurant = orderRestaurantPair.getRestaurant();
        this.orderAgainListener = orderAgainListener;
        this.rateListener = rateListener;
    }

    /**
     * Two rows are equal when their orders are equal; restaurant and listeners are not compared.
     */
    @Override public boolean equals(Object o) {
        if (o instanceof OrderHistoryItem) {
            OrderHistoryItem ohi = (OrderHistoryItem) o;
            return this.order.equals(ohi.order);
        }
        return false;
    }

    @Override public int getLayoutRes() {
        return R.layout.item_order;
    }

    @Override
    public OrderHistoryItem.ViewHolder createViewHolder(View view,
                                                        FlexibleAdapter adapter) {
        return new OrderHistoryItem.ViewHolder(view, adapter);
    }

    @Override public void bindViewHolder(FlexibleAdapter adapter,
                                         final OrderHistoryItem.ViewHolder holder,
                                         int position, List payloads) {
        if (restaurant != null) {
            loadLogo(holder.ivRestaurantLogo, restaurant.getLogoUrl());
            holder.tvRestaurantName.setText(restaurant.getName());
            // The order-again button shows only for restaurants of the brand checked here.
            holder.btnOrderAgain.setVisibility(restaurant.isBrand(Brand.PIZZA_PORTAL) ? View.VISIBLE : View.GONE);
        } else {
            holder.ivRestaurantLogo.setImageResource(R.mipmap.placeholder);
            holder.tvRestaurantName.setText(order.getRestaurantName());
            holder.btnOrderAgain.setVisibility(View.GONE);
        }

        // Only the calendar date is shown, in year-month-day form.
        holder.tvOrderDate.setText(order.getCreatedDate().toLocalDate().toString());

        // With no order address the text is set empty, which also clears text left in a recycled
        // row.
        if (order.getAddress() != null) {
            String address = "Na adres: " + FormatUtils.formatAddress(holder.getContext(), order.getAddress());
            holder.tvOrderAddress.setText(address);
        } else {
            holder.tvOrderAddress.setText("");
        }

            holder.tvDescription.setText(FormatUtils.formatCartItems(order.getJustItems()));
        int totalValue = order.getTotalValue();
        holder.tvValue.setText(FormatUtils.formatPrice(totalValue));

        bindRating(order, holder);

        holder.btnOrderAgain.setOnClickListener(v -> {
                    // Both null checks make a tap do nothing when the restaurant is missing or no
                    // listener was given.
                    if (orderAgainListener != null && restaurant != null)
                        orderAgainListener.onActionClicked(new OrderRestaurantPair(order, restaurant));
                }
        );
    }

    /**
     * Updates view according to current Order.
     */
    private void bindRating(Order order, OrderHistoryItem.ViewHolder holder) {
        updateRateButton(order, holder);
        holder.tvRate.setVisibility(order.isRated() ? View.VISIBLE : View.GONE);
        holder.starsRatingBar.setVisibility(order.isRated() ? View.VISIBLE : View.GONE);
        if (order.isRated()) {
            RatingApiObject rating = order.getRatingApiObject();
            // Mean of the overall, quality and service scores: 5, 4 and 4 give 13/3 ≈ 4.333, shown
            // as 4.3. The English locale keeps a dot as the decimal separator.
            float avg = (rating.getOverall() + rating.getQuality() + rating.getService()) / 3f;
            holder.tvRate.setText("Ocena " + String.format(Locale.ENGLISH, "%.1f", avg));
            holder.starsRatingBar.setRating(avg);
        } else {
            // The rate listener is attached only for unrated orders; updateRateButton decides
            // whether the button is visible.
            holder.btnRateOrder.setOnClickListener(v -> {
                if (rateListener != null && restaurant != null) {
                    rateListener.onActionClicked(new OrderRestaurantPair(order, restaurant));
                }
            });
        }
    }

    /**
     * Shows Rate Order button when user created order since 30 min
     * but not more than 14 days.
     */
    private void updateRateButton(Order order, ViewHolder holder) {
        // Milliseconds in a day: ONE_DAY / 48 is 1,800,000 ms and ONE_DAY * 14 is 1,209,600,000
        // ms.
        final long ONE_DAY = 86400000;

        // Both bounds are strict, so the button shows only while the order's age lies strictly
        // between them. Rated orders and rows without a restaurant always hide it.
        if (!order.isRated() && restaurant != null) {
            if (order.getCreatedDate().getMillis() + (ONE_DAY / 48) < DateTime.now().getMillis()
                    && order.getCreatedDate().getMillis() + (ONE_DAY * 14) > DateTime.now().getMillis()) {
                holder.btnRateOrder.setVisibility(View.VISIBLE);
            } else {
                holder.btnRateOrder.setVisibility(View.GONE);
            }
        } else {
            holder.btnRateOrder.setVisibility(View.GONE);
        }
    }

    private void loadLogo(ImageView imageView, String url) {
        // Loads the logo as a bitmap scaled to fit inside the view, with the placeholder shown
        // while it loads.
        com.bumptech.glide.BitmapRequestBuilder req = Glide.with(imageView.getContext()).load(url).asBitmap();
        req.fitCenter();
        req.placeholder(R.mipmap.placeholder);
        req.into(imageView);
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        @BindView(R.id.itemOrder_ivRestaurantLogo) ImageView ivRestaurantLogo;
        @BindView(R.id.itemOrder_tvRestaurantName) TextView tvRestaurantName;
        @BindView(R.id.itemOrder_tvOrderAddress) TextView tvOrderAddress;
        @BindView(R.id.itemOrder_tvOrderDate) TextView tvOrderDate;
        @BindView(R.id.itemOrder_tvDescription) TextView tvDescription;
        @BindView(R.id.itemOrder_tvValue) TextView tvValue;
        @BindView(R.id.itemOrder_btnRateOrder) Button btnRateOrder;
        @BindView(R.id.itemOrder_btnOrderAgain) Button btnOrderAgain;
        @BindView(R.id.itemOrder_srOverallRate) StarsRatingBar starsRatingBar;
        @BindView(R.id.itemOrder_tvRate) TextView tvRate;

         ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            // Fills the annotated view fields above through the generated binding class.
            ButterKnife.bind(this, view);
        }

        /**
         * The context comes from the row's content view and is used for address formatting.
         */
        Context getContext() {
            return this.getContentView().getContext();
        }
    }

    /**
     * Receives the pair for the tapped row; the same interface serves both the order-again and
     * rate buttons.
     */
    public interface OnOrderActionListener {
        void onActionClicked(OrderRestaurantPair orderRestaurantPair);
    }
}
