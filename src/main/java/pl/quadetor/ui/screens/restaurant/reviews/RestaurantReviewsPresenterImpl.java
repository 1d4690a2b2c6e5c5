/*
 * Presenter that relays ReviewsEvent from the app event bus to the reviews view. It subscribes
 * only between resume and pause. Each event's review list goes straight to showReviews.
 */
package pl.quadetor.ui.screens.restaurant.reviews;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.bus.events.ReviewsEvent;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.ui.screens.base.BasePresenter;

public class RestaurantReviewsPresenterImpl
        extends BasePresenter<RestaurantReviewsView>
        implements RestaurantReviewsPresenter {

    private final EventBusApi eventBus;

    RestaurantReviewsPresenterImpl(RestaurantReviewsView view, AppComponent appComponent) {
        super(view, appComponent);
        this.eventBus = appComponent.getEventBus();
    }

    @Override
    public void pause() {
        super.pause();
        // Unregistering on pause stops events from reaching a view that is no longer in the
        // foreground.
        eventBus.unregister(this);
    }

    @Override
    public void resume() {
        super.resume();
        // Registered after super.resume, so events arrive only once the base presenter has
        // resumed.
        eventBus.register(this);
    }

    /**
     * MAIN delivers the event on the main thread, which the view update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewsUpdated(ReviewsEvent event) {
        view.showReviews(event.getReviews());
    }
}
