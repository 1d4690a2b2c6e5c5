/*
 * Hosts the cart-suggestion screen. It reads delivery conditions and an upsell flag, builds the
 * presenter from them, and shows the presenter's Suggest as a list through CartSuggestionsAdapter.
 * Taps on list rows go to the presenter's addProduct. The presenter answers through the
 * CartSuggestionsView methods: it pushes fresh per-product quantities into the adapter, or asks
 * this screen to open product modification, open checkout or close. Configured products come back
 * through onActivityResult and are handed to the presenter. The upsell flag changes the done
 * button text, the toolbar title and whether back navigation is allowed.
 */
package pl.quadetor.ui.screens.cartsuggestions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Map;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.cartsuggestions.adapter.CartSuggestionsAdapter;
import pl.quadetor.ui.screens.checkout.CheckoutActivity;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductActivity;
import pl.quadetor.ui.views.ToolbarHelper;

public class CartSuggestionsActivity extends BaseActivity<CartSuggestionsPresenter> implements CartSuggestionsView {

    @BindView(R.id.activityCartSuggestions_rvCart) RecyclerView rvCartSuggestions;
    @BindView(R.id.activityCheckout_btnDone) Button btnDone;

    private CartSuggestionsAdapter adapter;

    /**
     * Starts the screen for a result with request code 12. The delivery conditions are wrapped
     * with Parceler under "delivery_conditions" and the flag goes under "is_product_upsell", the
     * same keys createPresenter reads them back from.
     */
    public static void start(Activity activity, final DeliveryConditions deliveryConditions, final boolean isProductUpsell) {
        final Intent intent = new Intent(activity.getApplicationContext(), CartSuggestionsActivity.class);
        intent.putExtra("delivery_conditions", org.parceler.Parcels.wrap(deliveryConditions));
        intent.putExtra("is_product_upsell", isProductUpsell);
        activity.startActivityForResult(intent, 12);
    }

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_cart_suggestions;
    }

    @OnClick(R.id.activityCheckout_btnDone)
    public void onButtonToCheckoutClicked() {
        presenter.checkout();
    }

    /**
     * Reads both values from the passed Bundle using the keys written by start(), so the Bundle
     * must carry those extras. A missing boolean reads as false, which selects the normal,
     * non-upsell mode.
     */
    @Override protected CartSuggestionsPresenter createPresenter(Bundle savedInstanceState,
                                                                 AppComponent appComponent) throws IllegalArgumentException {

        final DeliveryConditions deliveryConditions =
                org.parceler.Parcels.unwrap(savedInstanceState.getParcelable("delivery_conditions"));
        boolean isUpsell = savedInstanceState.getBoolean("is_product_upsell");
        ScreenInjector screenInjector = App.getScreenComponent(this);

        return new CartSuggestionsPresenterImpl(this,
                deliveryConditions,
                appComponent,
                screenInjector,
                isUpsell);
    }

    @Override public void close() {
        this.finish();
    }

    /**
     * The setup runs after super.onCreate because both steps read presenter and the bound views.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSuggestionList();
        setupToolbar();
    }

    /**
     * The adapter receives the presenter's current Suggest only once. After that, only quantities
     * reach it, through showQuantities. In upsell mode the done button gets its own label.
     */
    private void setupSuggestionList() {
        adapter = new CartSuggestionsAdapter(this, presenter.getSuggest(), presenter.isUpsell(),
                product -> presenter.addProduct(product));
        rvCartSuggestions.setLayoutManager(new LinearLayoutManager(this));
        rvCartSuggestions.setAdapter(adapter);
        if (presenter.isUpsell())
            btnDone.setText(R.string.activityCartSuggestions_doneButton);
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Calling finish() after starting checkout removes this screen from the back stack.
     */
    @Override public void openCheckout(DeliveryConditions deliveryConditions) {
        CheckoutActivity.startWithDeliveryConditions(this, deliveryConditions);
        this.finish();
    }

    @Override public void openModifyProduct(Restaurant restaurant, Product product) {
        ModifyProductActivity.start(this, restaurant, product);
    }

    /**
     * The default title is kept unless the screen is in upsell mode. There, the first product
     * category's name replaces it when that name is non-null and non-empty. This step expects the
     * upsell Suggest to hold at least one category, because get(0) on an empty list throws.
     */
    public void setupToolbar() {
        String title = App.getStringResource(R.string.activityCartSuggestions_title);
        if (presenter.isUpsell()) {
            String upsellCategory = presenter.getSuggest().getMenu().getProductCategories().get(0).getName();
            if (upsellCategory != null && !upsellCategory.isEmpty())
                title = upsellCategory;
        }
        ToolbarHelper.builderFor(this, R.id.vToolbar)
                .withTitle(title);
    }

    /**
     * Only results with request code 1 and RESULT_OK are handled. The product comes from the
     * "productId" extra. It is added only when a configuration also came back, so a result without
     * a configuration adds nothing.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            Product product = org.parceler.Parcels.unwrap(data.getParcelableExtra("productId"));
            ProductConfiguration configuration =
                    org.parceler.Parcels.unwrap(data.getParcelableExtra("product_configuration"));
            if (configuration != null)
                presenter.addProductWithConfiguration(product, configuration);
        }
    }

    /**
     * adapter is created in onCreate, so quantities can be shown only after setupSuggestionList
     * has run.
     */
    @Override public void showQuantities(Map<String, Integer> quantities) {
        adapter.updateQuantities(quantities);
    }

    /**
     * Back navigation works only in upsell mode. Otherwise the press is ignored.
     */
    @Override public void onBackPressed() {
        if (presenter.isUpsell())
            super.onBackPressed();
    }
}
