/*
 * Fills one restaurant row. bind fans the Restaurant out to small binders for name, logo, badges,
 * discount, rating, delivery conditions, food types and labels. Most of them take the opened flag:
 * a closed restaurant gets views dimmed to alpha 0.5, gray name text and a grayscale logo. Label
 * lists are matched case-insensitively against LabelType.toString() through hasLabel. Money values
 * are integers divided by 100, and distances are divided by 1000, before formatting.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.LabelType;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.views.StarsRatingBar;
import pl.quadetor.utils.FormatUtils;
import pl.quadetor.utils.GrayscaleTransformation;

class RestaurantListItemViewHolder extends FlexibleViewHolder {

    @BindView(R.id.itemRestaurant_vDiscount) View vDiscount;
    @BindView(R.id.itemRestaurant_tvDiscount) TextView tvDiscount;
    @BindView(R.id.itemRestaurant_ivLogo) ImageView ivLogo;
    @BindView(R.id.itemRestaurant_tvName) TextView tvName;
    @BindView(R.id.itemRestaurant_vRating) StarsRatingBar vRating;
    @BindView(R.id.itemRestaurant_tvRating) TextView tvRating;
    @BindView(R.id.itemRestaurant_vDeliveryConditions) View vDeliveryConditions;
    @BindView(R.id.itemRestaurant_tvMinOrderValue) TextView tvOrderFromPrice;
    @BindView(R.id.itemRestaurant_tvDeliveryFee) TextView tvDeliveryPrice;
    @BindView(R.id.itemRestaurant_ivBlikDeliveryFee) ImageView ivBlikDeliveryPrice;
    @BindView(R.id.itemRestaurant_tvDistance) TextView tvDistance;
    @BindView(R.id.itemRestaurant_tvFoodTypes) TextView tvFoodTypes;
    @BindView(R.id.itemRestaurant_ivColaDay) ImageView ivColaDay;
    @BindView(R.id.itemRestaurant_ivExpressDelivery30) ImageView ivExpressDelivery30;
    @BindView(R.id.itemRestaurant_ivExpressDelivery45) ImageView ivExpressDelivery45;
    @BindView(R.id.itemRestaurant_ivNewBadge) ImageView ivNewBadge;
    @BindView(R.id.itemRestaurant_ivCloseBadge) TextView ivCloseBadge;

    /**
     * Colors resolved once per holder: black for open names and paid delivery, green for
     * always-free delivery, gray for closed names.
     */
    @BindColor(R.color.color_text) int black;
    @BindColor(R.color.color_green_light) int green;
    @BindColor(R.color.color_text_gray) int gray;

    private Context context;

    RestaurantListItemViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    private void updateCloseBadge(boolean isOpened) {
        ivCloseBadge.setVisibility(isOpened ? View.GONE : View.VISIBLE);
    }

    /**
     * Price is in hundredths: 2500 becomes 25.0, which is passed to R.string.common_price.
     */
    private void setOrderFromPrice(int price) {
        String priceString = context.getString(R.string.common_price, (price / 100f));
        tvOrderFromPrice.setText(priceString);
    }

    /**
     * bindDeliveryConditions sets the fee text and color, while bindDeliveryLabels runs last and
     * alone decides whether tvDeliveryPrice or the BLIK image is visible. The click listener is
     * replaced on each bind so a recycled row reports its current restaurant.
     */
    public void bind(Restaurant restaurant, RestaurantListItem.OnRestaurantClickListener listener) {
        bindName(restaurant.getName(), restaurant.isOpened());
        loadLogo(restaurant.getLogoUrl(), restaurant.isOpened());
        updateNewBadge(restaurant.isNew());
        bindDiscount(restaurant);
        bindRating(restaurant);
        bindDeliveryConditions(restaurant.getDeliveryConditions(), restaurant.isOpened());
        bindFoodTypes(restaurant.getFoodTypes(), restaurant.isOpened());
        bindExpressDelivery(restaurant.getLabelTypes(), restaurant.isOpened());
        updateCloseBadge(restaurant.isOpened());
        getContentView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onRestaurantClick(restaurant);
            }
        });
        bindDeliveryLabels(restaurant.getLabelTypes(), restaurant.isOpened());
    }

    /**
     * We show rating for all restaurants even for if no votes exist
     * If restaurant is new, we show new message
     */
    private void bindRating(Restaurant restaurant) {
        float rating = restaurant.getRestaurantReputation().rating();
        int reviewsCount = restaurant.getRestaurantReputation().reviewsCount();
        vRating.setRating(rating);
        String hint;
        // Priority goes to the new-restaurant message, then the no-rating text for zero reviews,
        // else a plural string chosen by reviewsCount with rating and count as arguments. For
        // example, a new restaurant with 12 reviews still shows the new message.
        if (restaurant.isNew()) {
            hint = context.getString(R.string.itemRestaurant_ratingForNewRestaurant);
        } else if (reviewsCount == 0) {
            hint = context.getString(R.string.itemRestaurant_noRating);
        } else {
            hint = context.getResources().getQuantityString(R.plurals.itemRestaurant_reputation, reviewsCount, rating, reviewsCount);
        }
        vRating.setAlpha(restaurant.isOpened() ? 1.0f: 0.5f);
        tvRating.setAlpha(restaurant.isOpened() ? 1.0f: 0.5f);
        tvRating.setText(hint);
    }

    /**
     * labels must be non-null here and in hasLabel. With no labels, the plain fee text shows and
     * the BLIK and cola images hide. Otherwise a BLIK label swaps the fee text for the BLIK image,
     * and a cola label shows its image, dimmed when closed.
     */
    private void bindDeliveryLabels (List<String> labels, boolean isOpen) {
        if (labels.size() == 0) {
            tvDeliveryPrice.setVisibility(View.VISIBLE);
            ivBlikDeliveryPrice.setVisibility(View.GONE);
            ivColaDay.setVisibility(View.GONE);
        } else {

            boolean hasBlikLabel = hasLabel(labels, LabelType.BLIK);
            tvDeliveryPrice.setVisibility(hasBlikLabel ? View.GONE: View.VISIBLE);
            ivBlikDeliveryPrice.setVisibility(hasBlikLabel ? View.VISIBLE: View.GONE);

            boolean hasCola = hasLabel(labels, LabelType.COLA);
            ivColaDay.setVisibility(hasCola ? View.VISIBLE: View.GONE);
            ivColaDay.setAlpha(isOpen ? 1.0f: 0.5f);
        }
    }

    private void bindName(String name, boolean isOpen) {
        tvName.setTextColor(isOpen ? black: gray);
        tvName.setText(name);
    }

    /**
     * Null or empty food types hide the line; otherwise FormatUtils.formatFoodTypes supplies the
     * text.
     */
    private void bindFoodTypes(List<FoodType> foodTypes, boolean isOpen) {
        if (foodTypes == null || foodTypes.isEmpty()) {
            tvFoodTypes.setVisibility(View.GONE);
        } else {
            tvFoodTypes.setVisibility(View.VISIBLE);
            tvFoodTypes.setText(FormatUtils.formatFoodTypes(foodTypes));
            tvFoodTypes.setAlpha(isOpen ? 1.0f: 0.5f);
        }
    }

    private void updateNewBadge(boolean isNew) {
        ivNewBadge.setVisibility(isNew ? View.VISIBLE: View.GONE);
    }

    /**
     * DELIVERY30 wins over DELIVERY45, so with both labels only the 30 image shows. Each branch
     * sets both images' visibility, so a recycled row never keeps the previous restaurant's badge.
     */
    private void bindExpressDelivery(List<String> labels, boolean isOpen) {
        if (hasLabel(labels, LabelType.DELIVERY30)) {
            ivExpressDelivery30.setVisibility(View.VISIBLE);
            ivExpressDelivery45.setVisibility(View.GONE);
            ivExpressDelivery30.setAlpha(isOpen ? 1.0f: 0.5f);
        } else if (hasLabel(labels, LabelType.DELIVERY45)) {
            ivExpressDelivery30.setVisibility(View.GONE);
            ivExpressDelivery45.setVisibility(View.VISIBLE);
            ivExpressDelivery45.setAlpha(isOpen ? 1.0f: 0.5f);
        } else {
            ivExpressDelivery30.setVisibility(View.GONE);
            ivExpressDelivery45.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan with a case-insensitive comparison against label.toString(), so a label that
     * differs only in letter case still matches; the first hit returns true.
     */
    private Boolean hasLabel(List<String> labels, LabelType label) {
        for (String singleLabel: labels) {
            if (singleLabel.equalsIgnoreCase(label.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds discount value, hidden when the restaurant has none
     */
    private void bindDiscount(Restaurant restaurant) {
        // hasDiscount alone decides visibility; getDiscount fills the R.string.common_discount
        // format.
        if (restaurant.hasDiscount()) {
            vDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(context.getString(R.string.common_discount, restaurant.getDiscount()));
            vDiscount.setAlpha(restaurant.isOpened() ? 1.0f: 0.5f);
        } else {
            vDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Glide loads the logo as a bitmap, fades it in, fits it inside ivLogo and shows the
     * placeholder until the load finishes. Closed restaurants also get a GrayscaleTransformation.
     */
    private void loadLogo(String url, boolean isOpen) {
        com.bumptech.glide.BitmapRequestBuilder request = Glide.with(context)
                .load(url)
                .asBitmap();
        request.animate(R.anim.fade_in);
        request.fitCenter();
        request.placeholder(R.mipmap.placeholder);
        if (!isOpen) {
            request.transform(new GrayscaleTransformation(context));
        }
        request.into(ivLogo);
    }

    /**
     * A null DeliveryConditions hides the whole delivery block. Otherwise distance, minimum order
     * and fee are filled in, and the block dims for closed restaurants.
     */
    private void bindDeliveryConditions(DeliveryConditions deliveryConditions, boolean isOpen) {
        if (deliveryConditions != null) {
            vDeliveryConditions.setVisibility(View.VISIBLE);
            setDistanceText(deliveryConditions.getDistance());
            setOrderFromPrice(deliveryConditions.getMinOrderValue());
            bindDeliveryPrice(deliveryConditions);
            vDeliveryConditions.setAlpha(isOpen ? 1.0f: 0.5f);
        } else {
            vDeliveryConditions.setVisibility(View.GONE);
        }
    }


    private void bindDeliveryPrice(DeliveryConditions deliveryConditions) {
        // Green marks delivery that is always free; the amount shown is still the highest fee.
        tvDeliveryPrice.setTextColor( deliveryConditions.isDeliveryAlwaysFree() ? green: black);
        int highestDeliveryFee = deliveryConditions.getHighestDeliveryFee();
        // Highest fee in hundredths, e.g. 399 becomes 3.99.
        String priceString = context.getString(R.string.common_price, highestDeliveryFee / 100f);
        tvDeliveryPrice.setText(priceString);
    }

    private void setDistanceText(double distance) {
        // Distance is divided by 1000 before formatting: 2500 becomes 2.5 in
        // R.string.common_distance.
        tvDistance.setText(context.getString(R.string.common_distance, distance/1000));
    }
}
