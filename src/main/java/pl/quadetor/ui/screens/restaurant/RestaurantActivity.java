/*
 * Shows one restaurant's header, badges, rating and delivery conditions above three tabbed pages,
 * and reflects the cart in a bottom handle and a checkout button. A RestaurantPresenter, built in
 * createPresenter from the args bundle, drives the screen by calling the RestaurantView methods
 * here (showRestaurant, showCart, setCheckoutEnabled, dialogs and navigation). Clicks, screen
 * results and new intents are passed back to that presenter. The two start methods and onNewIntent
 * use the same "restaurant_id" and "order" keys that createPresenter reads. The app bar offset
 * feeds a listener that fades the toolbar background and title in as the header collapses.
 */
package pl.quadetor.ui.screens.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.backend.mappers.ModelMappers;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.glovopopup.GlovoService;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.restaurant.LabelType;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.base.UserAwareActivity;
import pl.quadetor.ui.screens.cart.CartActivity;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsActivity;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductActivity;
import pl.quadetor.ui.screens.restaurant.info.RestaurantInfoFragment;
import pl.quadetor.ui.screens.restaurant.menu.RestaurantMenuFragment;
import pl.quadetor.ui.screens.restaurant.reviews.RestaurantReviewsFragment;
import pl.quadetor.ui.views.GlovoPopupDialog;
import pl.quadetor.ui.views.StarsRatingBar;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.FormatUtils;

public class RestaurantActivity extends UserAwareActivity<RestaurantPresenter> implements RestaurantView {

    @BindView(R.id.vToolbar) Toolbar vToolbar;
    @BindView(R.id.activityRestaurantMenu_ivRestaurantLogo) ImageView ivRestaurantLogo;
    @BindView(R.id.activityRestaurantMenu_ivNewBadge) ImageView ivNewBadge;
    @BindView(R.id.activityRestaurantMenu_tvRestaurantName) TextView tvRestaurantName;
    @BindView(R.id.activityRestaurantMenu_vRestaurantRating) StarsRatingBar vRestaurantRating;
    @BindView(R.id.activityRestaurantMenu_vRatingInfo) TextView tvRestaurantRatingInfo;

    @BindView(R.id.activityRestaurantMenu_ivRestaurantBackground) ImageView ivRestaurantBackground;
    @BindView(R.id.activityRestaurantMenu_tvDeliveryConditions) TextView tvDeliveryConditions;
    @BindView(R.id.activityRestaurantMenu_tvFoodTypes) TextView tvFoodTypes;
    @BindView(R.id.activityRestaurantMenu_tvDiscount) TextView tvDiscount;

    @BindView(R.id.activityRestaurantMenu_ivColaDay) ImageView ivColaDay;
    @BindView(R.id.activityRestaurantMenu_ivExpressDelivery30) ImageView ivExpressDelivery30;
    @BindView(R.id.activityRestaurantMenu_ivExpressDelivery45) ImageView ivExpressDelivery45;
    @BindView(R.id.activityRestaurantMenu_ivBlikDelivery) ImageView ivBlikDelivery;

    @BindView(R.id.activityRestaurantMenu_cartHandle) View vCartHandle;
    @BindView(R.id.activityRestaurantMenu_tvCartPrice) TextView tvCartPrice;
    @BindView(R.id.activityRestaurantMenu_tvCartCount) TextView tvCartCount;
    @BindView(R.id.activityRestaurantMenu_btnShowCart) Button btnShowCart;
    @BindView(R.id.activityRestaurantMenu_viewPager) ViewPager viewPager;
    @BindView(R.id.activityRestaurantMenu_tabs) TabLayout tabLayout;

    @BindView(R.id.activityRestaurantMenu_appBar) AppBarLayout appBarLayout;
    @BindView(R.id.activityRestaurantMenu_collapsingToolbar) CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Holds the most recently shown popup dialog so onDestroy can dismiss it; it is null until a
     * popup is shown, and each new popup replaces the earlier reference.
     */
    private GlovoPopupDialog glovoPopupDialog = null;

    /**
     * The measured height is 0 until the first layout pass, which matters for the alpha range
     * below.
     */
    private int getCollapsingToolbarHeight() {
        return collapsingToolbarLayout.getMeasuredHeight();
    }

    /**
     * Maps how far the app bar has scrolled to a toolbar opacity between 0 and 1. verticalOffset
     * is 0 when fully expanded and grows negative while collapsing, so it is negated, and the
     * range is the part of the header taller than the toolbar. Example: a 600 px header with a 150
     * px toolbar gives a range of 450, and an offset of -225 gives progress 0.5.
     */
    private void setupToolbarAlphaListener() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            float offset = -verticalOffset;
            float range = getCollapsingToolbarHeight() - getToolbarHeight();
            // Before layout both heights are 0: an offset of 0 then gives 0/0 = NaN, which passes
            // both clamps and ends as alpha 0, while a positive offset over 0 gives Infinity,
            // clamped to 1.
            float progress = offset / range;
            if (progress > 1) {
                progress = 1.0f;
            }
            if (progress < 0) {
                progress = 0f;
            }
            setToolbarAlpha(progress);
        });
    }

    private void setupBackButton() {
        ToolbarHelper.builderFor(this, R.id.vToolbar)
                .withBackButton(R.drawable.ic_back);
    }

    /**
     * Pages are added in tab order: menu, details, reviews. With three pages and an offscreen
     * limit of 2, every page is within reach of the current one, so the pager keeps all three
     * alive as tabs change.
     */
    private void setupViewPager() {
        RestaurantPagerAdapter adapter = new RestaurantPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(RestaurantMenuFragment.newInstance(), getString(R.string.activityRestaurantMenu_title));
        adapter.addFragment(RestaurantInfoFragment.newInstance(), getString(R.string.activityRestaurantDetail_title));
        adapter.addFragment(RestaurantReviewsFragment.newInstance(), getString(R.string.activityRestaurantOpinions_title));
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The bound views are used straight after super.onCreate, so the base class must have inflated
     * getLayoutResId and bound them by then. The checkout button stays hidden until
     * setCheckoutEnabled(true). The rating and logo are INVISIBLE rather than GONE, so they keep
     * their layout space until showRating and the logo load reveal them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupViewPager();
        btnShowCart.setVisibility(View.GONE);
        vRestaurantRating.setVisibility(View.INVISIBLE);
        ivRestaurantLogo.setVisibility(View.INVISIBLE);
        setupBackButton();
        setupToolbarAlphaListener();
    }

    @OnClick(R.id.activityRestaurantMenu_btnShowCart)
    public void onCheckoutClicked(View view) {
        presenter.openCart();
    }

    @Override
    public void navigateUp() {
        super.navigateUp();
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to close it, and OK starts the address
     * screen; this activity is not finished here.
     */
    @Override
    public void showRestaurantNotFound() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.activityRestaurantMenu_errorRestaurantNotFound);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            AddressActivity.start(RestaurantActivity.this);
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fills the header from one restaurant. The rating caption depends on isNew, and a null
     * deliveryConditions leaves that text as it was.
     */
    @Override
    public void showRestaurant(Restaurant restaurant, DeliveryConditions deliveryConditions) {
        showTitle(restaurant.getName());
        loadLogo(restaurant.getLogoUrl());
        showNewBadge(restaurant.isNew());
        showDiscount(restaurant);
        showBackground(restaurant);
        showRating(
            restaurant.getRestaurantReputation().rating(),
            restaurant.getRestaurantReputation().reviewsCount(),
                restaurant.isNew()
        );
        showDeliveryConditions(deliveryConditions);
        showFoodTypes(restaurant.getFoodTypes());
        showLabels(restaurant.getLabelTypes());
    }

    private void showTitle(String title) {
        vToolbar.setTitle(title);
        tvRestaurantName.setText(title);
    }

    /**
     * A null list leaves every badge as it was. Labels match case-insensitively against each
     * LabelType's toString(). The first two badges are independent, but at most one
     * express-delivery badge shows, so a list holding both DELIVERY30 and DELIVERY45 shows only
     * the 30 badge.
     */
    private void showLabels(List<String> labels) {
        if (labels !=null) {
            ivColaDay.setVisibility(containsLabel(labels, LabelType.COLA) ?
                    View.VISIBLE : View.GONE);
            ivBlikDelivery.setVisibility(containsLabel(labels, LabelType.BLIK) ?
                    View.VISIBLE : View.GONE);

            if (containsLabel(labels, LabelType.DELIVERY30)) {
                ivExpressDelivery30.setVisibility(View.VISIBLE);
                ivExpressDelivery45.setVisibility(View.GONE);
            } else if(containsLabel(labels, LabelType.DELIVERY45)) {
                ivExpressDelivery30.setVisibility(View.GONE);
                ivExpressDelivery45.setVisibility(View.VISIBLE);
            } else {
                ivExpressDelivery30.setVisibility(View.GONE);
                ivExpressDelivery45.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A linear scan that returns on the first case-insensitive match. An empty list gives false,
     * and a null element would throw when equalsIgnoreCase is called on it.
     */
    private Boolean containsLabel(List<String> labels, LabelType labelType) {
        for (String label : labels) {
            if (label.equalsIgnoreCase(labelType.toString())) {
                return true;
            }
        }
        return false;
    }

    private void showFoodTypes(List<FoodType> foodTypes) {
        String foodTypesText = FormatUtils.formatFoodTypes(foodTypes);
        tvFoodTypes.setText(foodTypesText);
    }

    private void showNewBadge(boolean isNew) {
        ivNewBadge.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }

    private void showBackground(Restaurant restaurant) {
        ivRestaurantBackground.setImageResource(ModelMappers.getBackgroundResId(restaurant));
    }

    /**
     * The discount text appears only when hasDiscount() is true, with getDiscount() formatted into
     * the common_discount string. Otherwise the view is removed from the layout.
     */
    private void showDiscount(Restaurant restaurant) {
        if (restaurant.hasDiscount()) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(getString(R.string.common_discount, restaurant.getDiscount()));
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * A null value changes nothing, so any earlier text and visibility stay.
     */
    private void showDeliveryConditions(DeliveryConditions deliveryConditions) {
        if (deliveryConditions != null) {
            tvDeliveryConditions.setText(FormatUtils.formatDeliveryConditions(this, deliveryConditions));
            tvDeliveryConditions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is dismissed before super.onDestroy so that it does not outlive its window. Only
     * the last popup held in the field is dismissed.
     */
    @Override
    public void onDestroy() {
        if (glovoPopupDialog != null && glovoPopupDialog.isShowing()) {
            glovoPopupDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Loads the logo as a fitted bitmap. Both listener callbacks return true, which tells Glide
     * the outcome is handled, so Glide does not put the result or an error image into the view
     * itself. The listener does that instead and plays the scale-up animation. On failure the
     * placeholder mipmap is shown, and either way the logo hidden in onCreate becomes visible.
     */
    private void loadLogo(String logoUrl) {
        // animate image changing
        final Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fab_scale_up);
        com.bumptech.glide.BitmapRequestBuilder request = Glide.with(this)
                .load(logoUrl)
                .asBitmap();
        request.fitCenter();
        request.listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                ivRestaurantLogo.setVisibility(View.VISIBLE);
                ivRestaurantLogo.setImageResource(R.mipmap.placeholder);
                ivRestaurantLogo.startAnimation(fadeInAnim);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                ivRestaurantLogo.setVisibility(View.VISIBLE);
                ivRestaurantLogo.setImageBitmap(resource);
                ivRestaurantLogo.startAnimation(fadeInAnim);
                return true;
            }
        });

        // into() starts the request and sizes it to the view, while the listener above takes over
        // the display step.
        request.into(ivRestaurantLogo);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_restaurant;
    }

    /**
     * Opens the cart screen with the given conditions.
     */
    @Override
    public void openCartScreen(DeliveryConditions deliveryConditions) {
        CartActivity.start(this, deliveryConditions);
    }

    /**
     * When disabled the button is GONE rather than INVISIBLE, so no space is kept for it.
     */
    @Override
    public void setCheckoutEnabled(boolean enabled) {
        btnShowCart.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUpsellDialog(DeliveryConditions deliveryConditions) {
        CartSuggestionsActivity.start(this, deliveryConditions, true);
    }

    /**
     * Request 1 returns a configured product and optionally an updated restaurant. The restaurant
     * is set before the product is added, so the add sees the returned restaurant. Request 6
     * means the delivery address changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super. onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // data is read only after RESULT_OK, and these extra keys must match those set
                    // by the screen that returns the result.
                    Product product = Parcels.unwrap(data.getParcelableExtra("productId"));
                    ProductConfiguration configuration = Parcels.unwrap(data.getParcelableExtra("product_configuration"));
                    Restaurant restaurant = Parcels.unwrap(data.getParcelableExtra("restaurant"));

                    if (restaurant != null) {
                        presenter.setRestaurant(restaurant);
                    }

                    // Without a configuration nothing is added, even if the restaurant was updated
                    // above.
                    if (configuration != null) {
                        presenter.addConfiguredProduct(product, configuration);
                    }
                }
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    // ChangeAddressActivity returns the cart; the restaurant is loaded again for the
                    // new address, which brings its delivery conditions.
                    presenter.setRestaurantAndOrder(presenter.getRestaurantId(), null);
                }
                break;
        }

    }

    /**
     * Starts the screen with an id and a label list but no order, so createPresenter takes its
     * second branch. The labels are copied into a new ArrayList because this extra method requires
     * one.
     */
    public static void start(Activity activity, long restaurantId, List<String> labels) {
        Intent intent = new Intent(activity, RestaurantActivity.class);
        intent.putExtra("restaurant_id", restaurantId);
        intent.putParcelableArrayListExtra("restaurant_labels", new ArrayList(labels));
        activity.startActivity(intent);
    }

    /**
     * Starts the screen with both an id and a Parceler-wrapped order, which is the only case in
     * which createPresenter builds the presenter with an order.
     */
    public static void start(Activity activity, long restaurantId, Order order) {
        Intent intent = new Intent(activity, RestaurantActivity.class);
        intent.putExtra("restaurant_id", restaurantId);
        intent.putExtra("order", Parcels.wrap(order));
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The handle shows the cart only when it can belong to this restaurant. An id of 0 on either
     * side counts as unknown and the cart is shown, matching ids are shown too, and a cart from
     * another restaurant hides the handle. Example: a screen id of 12 with a cart id of 7 hides
     * it, while a cart id of 0 or 12 shows it. In the shown cases an empty cart still hides the
     * handle.
     */
    @Override
    public void showCart(Cart cart, DeliveryConditions deliveryConditions) {
        int quantity = cart.getProductsQuantity();
        int value = cart.getProductsValue();

        if (presenter.getRestaurantId() == 0 || cart.getRestaurantId() == 0) {
            vCartHandle.setVisibility(cart.isEmpty() ? View.GONE : View.VISIBLE);
            tvCartCount.setText(FormatUtils.formatLong(quantity));
            tvCartPrice.setText(FormatUtils.formatPrice(value));
        } else if (cart.getRestaurantId() == presenter.getRestaurantId()) {
            vCartHandle.setVisibility(cart.isEmpty() ? View.GONE : View.VISIBLE);
            tvCartCount.setText(FormatUtils.formatLong(quantity));
            tvCartPrice.setText(FormatUtils.formatPrice(value));
        } else {
            vCartHandle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductDetails(Restaurant restaurant, Product product) {
        ModifyProductActivity.start(this, restaurant, product);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way to close it, and OK asks the presenter
     * to reload the cart.
     */
    @Override
    public void showErrorMessage(int messageResource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageResource);
        builder.setPositiveButton(R.string.ok, (dialog1, which) -> {
                presenter.reloadCart();
            });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each call creates a new dialog and overwrites the field, so an earlier dialog that is still
     * showing can no longer be reached from onDestroy.
     */
    public void showGlovoPopup(GlovoPopup glovoPopup) {
        this.glovoPopupDialog = new GlovoPopupDialog(this, glovoPopup);
        glovoPopupDialog.show();
    }

    /**
     * The restaurant id is narrowed from long to int, so an id beyond the int range would wrap.
     */
    @Override
    public void showGlovoPopups(List<GlovoPopup> glovoPopups, String cityName) {
       GlovoService.showGlovoPopup(glovoPopups, this, cityName, (int)presenter.getRestaurantId());
    }

    /**
     * Reuses the existing presenter for a new launch. A missing id is taken from a deeplinked
     * restaurant if there is one, else it arrives as -1; a missing order arrives as null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long restaurantId = intent.getLongExtra("restaurant_id", -1);
        if (restaurantId == -1) {
            Restaurant restaurant = Parcels.unwrap(intent.getParcelableExtra("deeplink_restaurant"));
            restaurantId = restaurant != null ? restaurant.getId() : -1L;
        }
        Order order  = Parcels.unwrap(intent.getParcelableExtra("order"));

        presenter.setRestaurantAndOrder(restaurantId, order);
    }

    /**
     * With both an id and an order, the presenter is built with the order. Otherwise a missing id
     * (-1) is filled from a deeplinked restaurant, and if it is still missing the screen cannot
     * start, so IllegalArgumentException is thrown. An order that arrives without an id goes down
     * the second branch and is not passed on. Only -1 counts as missing, so an id of 0 is
     * accepted.
     */
    @Override
    protected RestaurantPresenter createPresenter(Bundle args, AppComponent appComponent) throws IllegalArgumentException {
        ScreenInjector screenInjector = App.getScreenComponent(this);

        long restaurantId = args.getLong("restaurant_id", -1L);
        Order order = Parcels.unwrap(args.getParcelable("order"));

        if ((restaurantId != -1L) && (order != null)) {
            return new RestaurantPresenterImpl(this, screenInjector, restaurantId, appComponent, order);
        } else {
            if (restaurantId == -1) {
                Restaurant restaurant = Parcels.unwrap(args.getParcelable("deeplink_restaurant"));
                restaurantId = restaurant != null ? restaurant.getId() : -1L;
            }

            if (restaurantId == -1L) {
                throw new IllegalArgumentException("no restaurant id provided");
            }

            return new RestaurantPresenterImpl(this, screenInjector, restaurantId, appComponent);
        }
    }

    /**
     * This is zero before the first layout pass; see the alpha listener.
     */
    private int getToolbarHeight() {
        return vToolbar.getMeasuredHeight();
    }

    /**
     * Applies one 0–255 alpha to both the toolbar background and the white title. mutate() gives
     * this toolbar its own drawable state, so the alpha does not spread to other views sharing
     * that drawable. Progress 0.5 gives alpha 127, because the cast truncates 127.5.
     */
    private void setToolbarAlpha(float alpha) {
        int oldAlpha = (int) (alpha * 255f);
        vToolbar.getBackground().mutate().setAlpha(oldAlpha);
        int backgroundColor = ContextCompat.getColor(this, R.color.color_white);
        int color = Color.argb(oldAlpha, Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor));
        vToolbar.setTitleTextColor(color);
    }

    /**
     * Picks the caption in priority order. A new restaurant gets its own text whatever its
     * reviews, then zero reviews get the no-rating text, and otherwise the plural string is chosen
     * by reviewsCount with the rating and the count as format arguments. For example, 3 reviews at
     * 4.5 selects the form for 3 and fills in 4.5 and 3. The stars are set and shown in every
     * case.
     */
    private void showRating(float rating, int reviewsCount, boolean isNew) {
        String text;

        if (isNew) {
            text = getString(R.string.itemRestaurant_ratingForNewRestaurant);
        }
        else if (reviewsCount == 0) {
            text = getString(R.string.itemRestaurant_noRating);
        } else {
            text = getResources().getQuantityString(R.plurals.itemRestaurant_reputation,
                    reviewsCount, rating, reviewsCount);
        }

        tvRestaurantRatingInfo.setText(text);
        tvRestaurantRatingInfo.setVisibility(View.VISIBLE);
        vRestaurantRating.setRating(rating);
        vRestaurantRating.setVisibility(View.VISIBLE);
    }

}
