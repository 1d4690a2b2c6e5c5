/*
 * Keeps the latest delivery conditions and restaurant received from the event bus, and uses them
 * to decide what a product tap does. Menu events go straight to the view. The presenter is
 * subscribed only from resume to pause, so non-sticky events posted while it is paused never reach
 * these handlers.
 */
package pl.quadetor.ui.screens.restaurant.menu;

import org.greenrobot.eventbus.Subscribe;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.shared.bus.events.DeliveryConditionsEvent;
import pl.quadetor.shared.bus.events.EmptyEvent;
import pl.quadetor.shared.bus.events.ProductEvent;
import pl.quadetor.shared.bus.events.RestaurantEvent;
import pl.quadetor.shared.bus.events.RestaurantMenuEvent;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.ui.screens.base.BasePresenter;

public class RestaurantMenuPresenterImpl extends BasePresenter<RestaurantMenuView> implements RestaurantMenuPresenter {

    private DeliveryConditions deliveryConditions;
    private Restaurant restaurant;
    private final EventBusApi eventBus;

    RestaurantMenuPresenterImpl(RestaurantMenuView view, AppComponent component) {
        super(view, component);
        eventBus = component.getEventBus();
    }

    @Override
    public void addProductToCart(Product product) {
        // The checks run in a fixed order: missing delivery conditions win over an unknown or
        // closed restaurant, and an unknown restaurant drops the tap with no feedback.
        if (deliveryConditions == null) {
            view.showMissingAddressDialog();
            return;
        }
        if (restaurant == null) {
            return;
        }
        if (!restaurant.isOpened()) {
            view.showRestaurantClosedDialog();
            return;
        }

        // A product reaches the bus only when delivery conditions are known and the restaurant is
        // known and open.
        eventBus.post(new ProductEvent(product));
    }

    @Subscribe
    public void onDeliveryConditionsUpdated(DeliveryConditionsEvent event) {
        deliveryConditions = event.getDeliveryConditions();
    }

    @Subscribe
    public void onMenuUpdated(RestaurantMenuEvent event) {
        // A null menu is passed through unchanged; the view decides how to handle it.
        view.showMenu(event.getRestaurant(), event.getMenu());
    }

    @Subscribe
    public void onRestaurantUpdated(RestaurantEvent event) {
        restaurant = event.getRestaurant();
    }

    @Override
    public void pause() {
        super.pause();
        eventBus.unregister(this);
    }

    @Override
    public void resume() {
        super.resume();
        eventBus.register(this);
        // Registering comes before the post, so this presenter can receive events posted after
        // that point. The EmptyEvent is sent only while no restaurant is known yet.
        if (restaurant == null) eventBus.post(new EmptyEvent());
    }
}
