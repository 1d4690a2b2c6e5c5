/*
 * Cart screen that lists the cart items and leads to checkout, driven by CartPresenter. start()
 * puts the delivery conditions into the intent and slides the screen up; createPresenter reads
 * them back under the same key. Every resume asks the presenter to reload, and the presenter
 * answers through showCart. showCart refreshes the adapter and enables the checkout button only
 * when the minimum order value is reached. Item taps and the checkout button are forwarded to the
 * presenter. The presenter replies with openCheckout, openCartSuggestions or
 * showCannotFulfillError.
 */
package pl.quadetor.ui.screens.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import butterknife.BindView;
import butterknife.OnClick;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.delivery.DeliveryConditionsSnapshot;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.cart.adapter.CartAdapter;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsActivity;
import pl.quadetor.ui.screens.checkout.CheckoutActivity;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.IngredientsDiff;

public class CartActivity extends BaseActivity<CartPresenter> implements CartView {

    @BindView(R.id.activityCart_rvCart)
    RecyclerView rvCart;
    @BindView(R.id.activityCheckout_btnDone)
    Button btnDone;

    /**
     * Built during field initialisation, before onCreate, but it reads presenter only inside the
     * click callbacks, so it is safe once the presenter exists. The delete action lowers the
     * quantity through decreaseQuantity rather than removing the whole line.
     */
    private CartAdapter adapter = new CartAdapter(this, new CartAdapter.ItemActionListener() {
        @Override
        public void onItemClick(CartItem cartItem) {
            presenter.editItem(cartItem);
        }

        @Override
        public void onAddClick(CartItem cartItem) {
            presenter.increaseQuantity(cartItem);
        }

        @Override
        public void onDeleteClick(CartItem cartItem) {
            presenter.decreaseQuantity(cartItem);
        }
    });


    /**
     * ButterKnife wraps this in a debouncing listener, so rapid double taps do not trigger
     * checkout twice.
     */
    @OnClick(R.id.activityCheckout_btnDone)
    public void onButtonToCheckoutClicked() {
        presenter.proceedToCheckout();
    }

    public static void start(Activity activity, DeliveryConditions deliveryConditions) {
        Intent intent = new Intent(activity, CartActivity.class);
        // The "delivery_conditions" key must match the one read in createPresenter.
        intent.putExtra("delivery_conditions", Parcels.wrap(deliveryConditions));
        activity.startActivity(intent);
        // The slide-up entry is paired with the push_down_out exit used in onBackPressed and
        // navigateUp.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.no_change);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes to the shared cart, made on other screens,
        // visible on return.
        presenter.loadCart();
    }

    @Override
    public void showCart(Cart cart, DeliveryConditions deliveryConditions) {
        // An empty cart closes the screen, but the method still goes on to update the adapter and
        // the button.
        if (cart.isEmpty()) {
            onBackPressed();
        }

        boolean canBeProcessedToCheckout;
        // Without delivery conditions the minimum order cannot be checked, so checkout stays
        // disabled and the adapter gets no snapshot.
        if (deliveryConditions != null) {
            // The snapshot combines the conditions with the current cart. The same object decides
            // the button state and is handed to the adapter.
            DeliveryConditionsSnapshot conditionsSnapshot = new DeliveryConditionsSnapshot(deliveryConditions, cart);
            canBeProcessedToCheckout = conditionsSnapshot.isMinOrderValueReached();
            adapter.updateItems(cart.getCartItemsList(), conditionsSnapshot);
        } else {
            canBeProcessedToCheckout = false;
            adapter.updateItems(cart.getCartItemsList(), null);
        }

        // Colour and enabled state come from the same flag, so a grey button is never clickable.
        btnDone.setBackgroundResource(canBeProcessedToCheckout ? R.drawable.button_round_glovo_green : R.drawable.button_round_grey);
        btnDone.setEnabled(canBeProcessedToCheckout);
    }

    @Override
    public void openCheckout(DeliveryConditions deliveryConditions) {
        CheckoutActivity.startWithDeliveryConditions(this, deliveryConditions);
        // Finishing here means pressing back from checkout does not return to the cart.
        finish();
    }

    @Override
    public void onRestaurantCartItem(Restaurant restaurant, CartItem cartItem) {
    }

    @Override
    public void openCartSuggestions(DeliveryConditions deliveryConditions) {
        CartSuggestionsActivity.start(this, deliveryConditions, false);
    }

    @Override
    public void showCannotFulfillError() {
        // Message-only dialog with no buttons; the user dismisses it by cancelling it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.activityCart_cannotFulfill)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            CartItem newCartItem = Parcels.unwrap(data.getParcelableExtra("cart_item"));
            Product productId = Parcels.unwrap(data.getParcelableExtra("productId"));
            IngredientsDiff ingredientsDiff = Parcels.unwrap(data.getParcelableExtra("ingredients_diff"));
            int productQuantity = data.getIntExtra("product_quantity", 1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.push_down_out);
    }

    @Override
    public void navigateUp() {
        // Calls super directly rather than this.onBackPressed, so the exit animation is applied
        // only once.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.push_down_out);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_cart;
    }

    @Override
    protected CartPresenter createPresenter(Bundle args, AppComponent appComponent) throws IllegalArgumentException {
        // Reads the key written by start(). showCart handles the case where the conditions are
        // null.
        DeliveryConditions deliveryConditions = Parcels.unwrap(args.getParcelable("delivery_conditions"));
        ScreenInjector screenInjector = App.getScreenComponent(CartActivity.this);
        return new CartPresenterImpl(CartActivity.this, deliveryConditions, appComponent, screenInjector);
    }

    private void setupRecyclerView() {
        rvCart.setLayoutManager(new LinearLayoutManager(this));
        rvCart.setAdapter(adapter);
    }

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.activityCart_title);
        // The back button uses a close icon, matching the slide-down exit of this modal-style
        // screen.
        builder.withBackButton(R.drawable.ic_close);
    }
}
