/*
 * Feeds the restaurant info view from events on the app's event bus, which are delivered on the
 * main thread. It listens only between resume and pause. It keeps the last restaurant so that
 * refreshMap can redraw the marker once the fragment's map is ready.
 */
package pl.quadetor.ui.screens.restaurant.info;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.shared.bus.events.DeliveryConditionsEvent;
import pl.quadetor.shared.bus.events.EmptyEvent;
import pl.quadetor.shared.bus.events.RestaurantEvent;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.ui.screens.base.BasePresenter;

public class RestaurantInfoPresenterImpl extends BasePresenter<RestaurantInfoView> implements RestaurantInfoPresenter {

    private final EventBusApi eventBus;
    /**
     * Null until the first RestaurantEvent, and refreshMap does nothing while it is null.
     */
    private Restaurant restaurant;

    public RestaurantInfoPresenterImpl(RestaurantInfoView view, AppComponent component) {
        super(view, component);
        eventBus = component.getEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeliveryConditionsUpdated(DeliveryConditionsEvent event) {
        // A null value is passed on unchanged, and the view then shows its no-conditions text.
        DeliveryConditions deliveryConditions = event.getDeliveryConditions();
        view.showDeliveryConditions(deliveryConditions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestaurantUpdated(RestaurantEvent event) {
        // Stored before the view calls, so a later refreshMap redraws the same location.
        restaurant = event.getRestaurant();
        view.showRestaurant(restaurant);
        view.showLocation(restaurant.getName(), this.restaurant.getLocation());
        view.showAddress(restaurant.getAddress());
    }

    @Override
    public void pause() {
        super.pause();
        // Unregistering here stops events from reaching the view while the screen is paused;
        // resume registers again.
        eventBus.unregister(this);
    }

    @Override
    public void refreshMap() {
        if (restaurant != null) {
            view.showLocation(restaurant.getName(), restaurant.getLocation());
        }
    }

    @Override
    public void resume() {
        super.resume();
        eventBus.register(this);
        // As the menu tab does: a restaurant posted before the registration is asked for again.
        if (restaurant == null) eventBus.post(new EmptyEvent());
    }
}
