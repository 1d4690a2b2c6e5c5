/*
 * Loads past orders with their restaurants, keeps those ready after a fixed cutoff, sorts them
 * newest first and hands them to the view; load errors show an empty list. A tap on order again
 * picks a path from the restaurant's state and the order's address. It leads to a dialog, a plain
 * restaurant screen, or an address search. The search's first match replaces the order's address,
 * is stored in the checkout state, and opens the restaurant with the old order.
 */
package pl.quadetor.ui.screens.user.orderhistory;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

import pl.quadetor.checkout.OrderRestaurantLoader;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.order.OrderRestaurantPair;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.services.address.AddressSearch;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.CheckedBasePresenter;

public class OrderHistoryPresenterImpl extends CheckedBasePresenter<OrderHistoryView>
        implements OrderHistoryPresenter {
    private final OrderRestaurantLoader orderRestaurantLoader;
    private final CheckoutState checkoutState;
    private final AddressSearch addressSearch;
    /**
     * Orders whose ready date is not strictly after this instant are left out of the list.
     */
    private final static DateTime minOrderDate = new DateTime(2016, 9, 1, 0, 0);

    OrderHistoryPresenterImpl(final OrderHistoryView view, AppComponent component) {
        super(view, component);

        this.orderRestaurantLoader = component.getOrderRestaurantLoader();
        this.checkoutState = component.getCheckoutState();
        this.addressSearch = component.getAddressSearch();
    }

    @Override public void create() {
        super.create();

        // Success filters and shows the pairs; failure goes to onLoadError.
        runWithPizzaLoader(orderRestaurantLoader.loadOrderRestaurantPairs(),
                pairs -> filterAndShowOrders(pairs),
                error -> onLoadError(error));
    }

    /**
     * Pairs with a null ready date are dropped as well. The comparator puts o2 before o1, so later
     * created orders come first: one created a day ago lists above one created a week ago.
     */
    private void filterAndShowOrders(List<OrderRestaurantPair> orderRestaurantPairs) {
        List<OrderRestaurantPair> objects = Stream.of(orderRestaurantPairs)
                .filter(orderRestaurantPair -> {
                    AbstractInstant readyDate = orderRestaurantPair.getOrder().getReadyDate();
                    return (readyDate != null) && (readyDate.isAfter(minOrderDate));
                })
                .toList();

        Collections.sort(objects, ((o1, o2) -> o2.getOrder().getCreatedDate().compareTo(o1.getOrder().getCreatedDate())));
        view.showOrders(objects);
    }

    /**
     * A failed load shows the empty state rather than an error.
     */
    private boolean onLoadError(Exception e) {
        view.showOrders(Collections.emptyList());
        return true;
    }

    @Override public void onRateClicked(OrderRestaurantPair orderRestaurantPair) {
        view.openOrderRating(orderRestaurantPair.getOrder().createOrderConfirmation());
    }

    /**
     * A closed restaurant asks first and, on yes, opens the restaurant without the order. An open
     * restaurant whose default transport is takeaway asks first and, on yes, runs the address
     * search. Otherwise an order with no address opens the restaurant plainly, and one with an
     * address runs the search directly.
     */
    @Override public void onOrderClicked(OrderRestaurantPair orderRestaurantPair) {
        if (!orderRestaurantPair.getRestaurant().isOpened()) {
            view.showClosedRestaurantDialog(() -> openRestaurant(orderRestaurantPair.getRestaurant().getId()));
        } else {
            if (orderRestaurantPair.getRestaurant().defaultTransport().equals(TransportType.TAKEAWAY)) {
                view.showTakeawayOnlyDialog(() -> loadRestaurantsForAddress(orderRestaurantPair));
            } else if (orderRestaurantPair.getOrder().getAddress() == null) {
                openRestaurant(orderRestaurantPair.getRestaurant().getId());
            } else {
                loadRestaurantsForAddress(orderRestaurantPair);
            }
        }
    }

    private void loadRestaurantsForAddress(OrderRestaurantPair orderRestaurantPair) {
        Address address = orderRestaurantPair.getOrder().getAddress();
        // The takeaway path arrives here without an address check, so a missing address falls back
        // to the plain restaurant screen.
        if (address == null) {
            openRestaurant(orderRestaurantPair.getRestaurant().getId());
            return;
        }

        addressSearch.searchAddresses(address.toStringCityLast())
                .onSuccess(apiResultDTO -> {
                    if (apiResultDTO.getResult() != null) {
                        // Ascending zip-code order makes get(0) the lowest code: with matches
                        // "31-100" and "30-200", "30-200" is used. Codes compare as strings.
                        Collections.sort(apiResultDTO.getResult(), ((o1, o2) -> o1.zipCode().compareTo(o2.zipCode())));
                    }

                    // An empty result opens the restaurant without the order; a null result
                    // matches neither branch, so no screen opens.
                    if (apiResultDTO.getResult() != null && apiResultDTO.getResult().size() == 0) {
                        openRestaurant(orderRestaurantPair.getRestaurant().getId());
                    } else if (apiResultDTO.getResult() != null && apiResultDTO.getResult().size() >= 1) {
                        setOrderAddress(orderRestaurantPair, apiResultDTO.getResult().get(0));
                        reorderToAddress(orderRestaurantPair);
                    }
                    return apiResultDTO.getResult();
                });
}

    private void reorderToAddress(OrderRestaurantPair orderRestaurantPair) {
        // Takes the address that setOrderAddress has just written onto the order.
        checkoutState.setAddress(orderRestaurantPair.getOrder().getAddress());
        view.openRestaurantWithOrder(orderRestaurantPair.getRestaurant().getId(), orderRestaurantPair.getOrder());
    }

    private void setOrderAddress(OrderRestaurantPair orderRestaurantPair, Address address) {
        orderRestaurantPair.getOrder().setAddress(address);
    }

    private void openRestaurant(long id) {
        view.openRestaurant(id);
    }
}
