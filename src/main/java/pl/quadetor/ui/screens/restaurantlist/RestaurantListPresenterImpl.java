/*
 * Drives the restaurant list. Each reload loads restaurants, then promoboxes, then popups, and
 * only at the end pushes the list and its applicable promoboxes to the view. The steps are chained
 * through runWithPizzaLoader, each callback starting the next load; a restaurant load error goes
 * to view.showError. The restaurants, promoboxes and glovoPopups fields hold the latest results,
 * read by search, tracking and the view. Choosing an address updates the shared CheckoutState and
 * the preference store and starts a reload; resume reloads too.
 */
package pl.quadetor.ui.screens.restaurantlist;

import android.util.Log;

import bolts.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import pl.quadetor.checkout.AddressSuggester;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.filter.Filter;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.ui.screens.base.BasePresenter;

public class RestaurantListPresenterImpl extends BasePresenter<RestaurantListView> implements RestaurantListPresenter {
    private static final String TAG = "y";

    private final RestaurantListInteractor restaurantListInteractor;
    private final UserManager userManager;

    private final CheckoutState checkoutState;
    /**
     * The list last shown. It is null until the first load unless a deep-linked list was passed
     * in, and search results replace it.
     */
    private List<Restaurant> restaurants;
    private final AddressSuggester addressSuggester;
    private final PromoInteractor promoInteractor;
    private final AppPreferenceStore preferenceStore;
    /**
     * Holds only the promoboxes that passed isPromoboxApplicable in the latest load.
     */
    private List<Promobox> promoboxes;
    private List<GlovoPopup> glovoPopups;

    /**
     * A deep-link city replaces the checkout address with one holding only that city;
     * isAddressText set to true resets the filters.
     */
    RestaurantListPresenterImpl(
            RestaurantListView view,
            AppComponent appComponent,
            List<Restaurant> restaurants,
            String deeplinkCity,
            boolean isAddressText) {
        super(view, appComponent);

        this.checkoutState = appComponent.getCheckoutState();
        this.restaurantListInteractor = appComponent.getRestaurantListInteractor();
        this.userManager = appComponent.getUserManager();
        this.restaurants = restaurants;

        this.promoboxes = new ArrayList<>();
        this.glovoPopups = new ArrayList<>();
        this.addressSuggester = appComponent.getAddressSuggester();
        this.promoInteractor = appComponent.getPromoInteractor();

        this.preferenceStore = appComponent.getAppPreferenceStore();

        if (deeplinkCity != null) {
            checkoutState.setAddress(Address.builder().setCity(deeplinkCity).build());
            trackingEvents.onAddressUpdated();
        }
        // Both must be missing to redirect, so a deep-linked list alone lets the screen open
        // without an address.
        if (checkoutState.getAddress() == null && restaurants == null) {
            Log.d(TAG, "RestaurantListPresenter: fatal error -> no address or restaurant list is empty");
            view.openAddressScreen();
        }

        if (isAddressText) {
            restaurantListInteractor.resetFilters();
        }
    }

    /**
     * The continuation stores popups in the field and yields null, so onGlovoPopupsLoaded reads
     * the field rather than its argument.
     */
    private void loadGlovoPopups(final List<Promobox> promoboxes) {
        Task<List<GlovoPopup>> glovos = this.promoInteractor.loadPopups()
                .continueWith(task -> {
                    // The popup list is replaced only when task.getResult() is non-null, so an
                    // earlier list survives otherwise.
                    if (task.getResult() != null) {
                        glovoPopups = task.getResult();
                    }
                    return null;
                });
        runWithPizzaLoader(glovos, glovoPopups -> onGlovoPopupsLoaded(glovoPopups));
    }

    /**
     * The field keeps the old restaurant list until promoboxes finish loading; only then are the
     * new restaurants stored and the popup step started.
     */
    private void loadPromoboxes(final List<Restaurant> restaurants) {
        Task<List<Promobox>> promoboxesFuture = promoInteractor.loadPromoBoxes()
                .continueWithTask(task -> {
                    // Stores the loaded list and rebuilds promoboxes from scratch, keeping only
                    // the applicable ones. If task.getResult() is null, promoboxes stay empty.
                    this.restaurants = restaurants;
                    this.promoboxes = new ArrayList<>();
                    if (task.getResult() != null) {
                        for (final Promobox promobox : task.getResult()) {
                            // Applicability is judged against the interactor's restaurants, not
                            // the list passed in here.
                            if (isPromoboxApplicable(promobox))
                                this.promoboxes.add(promobox);
                        }
                        return task;
                    }
                    return null;
                });
        runWithPizzaLoader(promoboxesFuture, promoboxes -> loadGlovoPopups(promoboxes));
    }

    /**
     * Null becomes an empty list so the view shows its empty state; tracking runs only for a
     * non-empty list. The filter icon and the list are refreshed together, using the promoboxes
     * from the latest load.
     */
    private void applyRestaurants(final List<Restaurant> restaurants) {
        this.restaurants = restaurants == null ? new ArrayList<>() : restaurants;
        if (restaurants != null && restaurants.size() > 0) {
            trackingEvents.onFilterApplied(restaurantListInteractor.getFilters(), this.restaurants, restaurants);
        }
        view.setFilterActive(restaurantListInteractor.hasActiveFilters());
        view.showRestaurants(this.restaurants, promoboxes);
    }

    private void onGlovoPopupsLoaded(final List<GlovoPopup> glovoPopups) {
        // The list reaches the view only at the end of the chain, so a reload shows new
        // restaurants and promoboxes together.
        applyRestaurants(restaurants);
        // Popups are shown once per load, not on search updates. Without an address the city is
        // null, so only the popups for every city apply.
        if (this.glovoPopups != null && this.glovoPopups.size() > 0)
            view.showGlovoPopups(this.glovoPopups, getAddress() != null ? getAddress().getCityFromUrl() : null);
    }

    @Override
    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    @Override
    public FilterList getFilterList() {
        return restaurantListInteractor.getFilters();
    }

    /**
     * Keeps the profile's address order, so an index into this list matches the index
     * selectSavedAddress uses; it is empty when there is no user, the user is logged out, or there
     * are no addresses.
     */
    @Override
    public List<String> getAddressNames() {
        List<String> addressNames = new ArrayList<>();

        if (userManager.getCurrentUser() != null && userManager.isLoggedIn() && userManager.getCurrentUser().addresses().size() > 0) {
            for (UserProfileAddress address : userManager.getCurrentUser().addresses()) {
                addressNames.add(address.toStringCityLast());
            }
        }

        return addressNames;
    }

    @Override
    public Address getAddress() {
        return checkoutState.getAddress();
    }

    @Override
    public void onFilterRequested() {
        view.openFilter();
    }

    /**
     * True only when a current user exists and the user manager reports being logged in.
     */
    @Override
    public boolean isUserProfileLoaded() {
        return !(userManager.getCurrentUser() == null || !userManager.isLoggedIn());
    }

    @Override
    public boolean hasSavedAddresses() {
        return !(userManager.getCurrentUser() == null || !userManager.isLoggedIn()) && userManager.getCurrentUser().addresses().size() > 0;
    }

    /**
     * Each return to the screen reruns the whole chain, so popups can be shown again.
     */
    @Override
    public void resume() {
        super.resume();
        reloadRestaurants();
    }

    @Override
    public void reloadRestaurants() {
        // Start of the load chain: loadPromoboxes receives the loaded restaurants.
        runWithPizzaLoader(restaurantListInteractor.loadRestaurants(), this::loadPromoboxes, error -> {
            view.showError(error);
            return true;
        });
    }

    // A promobox is shown only when it points at restaurants or filters present in the current list.
    private boolean isPromoboxApplicable(final Promobox promobox) {
        switch (promobox.getType()) {
            case URL_FOR_RESTAURANTS:
            case URL:
                // Restaurant ids are compared as strings, both here and in the promobox's id list.
                List<String> restaurantsInFilterIds = StreamSupport.stream(restaurantListInteractor.restaurants)
                        .map((Function<Restaurant, String>) restaurant -> String.valueOf(restaurant.getId()))
                        .collect(Collectors.toList());
                // A URL promobox with no restaurant ids always applies. Example: ids "3" and "7"
                // against a list holding restaurant 7 leave ["7"] after retainAll, so it applies.
                boolean onlyURL = promobox.getRestaurantIDs().size() == 0;
                List<String> ids = new ArrayList<>(promobox.getRestaurantIDs());
                ids.retainAll(restaurantsInFilterIds);
                List<String> availableCustomFilterLabels = StreamSupport.stream(restaurantListInteractor.getFilters().getAvailableCustomFilters())
                        .map((Function<Filter, String>) Filter::label)
                        .collect(Collectors.toList());
                List<String> filtersIds = new ArrayList<>();
                if (promobox.getFiltersConnected() != null && promobox.getFiltersConnected().length > 0)
                    filtersIds = new ArrayList<>(Arrays.asList(promobox.getFiltersConnected()));
                // If retainAll fails, the filter matches are reset to empty, and the decision
                // rests on restaurant ids and onlyURL.
                try {
                    filtersIds.retainAll(availableCustomFilterLabels);
                } catch (Exception e) {
                    filtersIds = new ArrayList<>();
                }
                return ids.size() > 0 || filtersIds.size() > 0  || onlyURL;
            case SINGLE:
                // For SINGLE, only the first restaurant id is checked.
                long res = StreamSupport.stream(restaurantListInteractor.restaurants).filter((Predicate<Restaurant>) x -> String.valueOf(x.getId()).equals(promobox.getRestaurantIDs().get(0))).count();
                return res > 0;
            // Any other promobox type is always shown.
            default:
                return true;
        }
    }

    /**
     * No match shows an error, a single match is applied directly, and several let the user pick.
     */
    private void onAddressesLoaded(List<Address> addresses) {
        if (addresses.isEmpty()) {
            view.showInvalidAddressError();
        } else if (addresses.size() == 1) {
            changeAddress(addresses.get(0));
        } else {
            view.showAddressPicker(addresses);
        }
    }

    @Override
    public void onRestaurantClicked(final Restaurant restaurant) {
        if (restaurant.isTest()) {
            view.showTestRestaurantDialog(restaurant);
        } else if (!restaurant.isOpened()) {
            view.showClosedRestaurantDialog(restaurant);
        } else if (restaurant.defaultTransport().equals(TransportType.TAKEAWAY)) {
            view.showTakeawayOnlyDialog(restaurant);
        } else {
            selectRestaurant(restaurant);
        }
    }

    @Override
    public void applyPromobox(Promobox promobox) {
        FilterList filterList = restaurantListInteractor.getFilters();
        filterList.clearSelectedFilters();
        if (promobox.getSortingOption() != null)
            filterList.onSortTypeClicked(promobox.getSortingOption());
        if (promobox.getSearchString() != null)
            view.setSearchText(promobox.getSearchString());
        else if (promobox.getFiltersConnected() != null && promobox.getFiltersConnected().length > 0) {
            // Keeps available custom filters whose label is among the connected labels; connected
            // labels with no matching filter are ignored.
            List<Filter> filters = com.annimon.stream.Stream.of(restaurantListInteractor.getFilters().getAvailableCustomFilters())
                    .filter((com.annimon.stream.function.Predicate<Filter>) filter -> Arrays.asList(promobox.getFiltersConnected()).contains(filter.label()))
                    .toList();
            if (filters.size() > 0)
                for (Filter filter : filters)
                    filterList.toggleCustomFilter(filter);
        }
        if (promobox.getSearchString() != null || promobox.getSortingOption() != null || (promobox.getFiltersConnected() != null && promobox.getFiltersConnected().length > 0)) {
            restaurantListInteractor.setFilters(filterList);
            reloadRestaurants();
        } else if (promobox.canGoToLink()) {
            view.openWebView(promobox.getTargetUrl());
        }
    }

    /**
     * Sends the saved address text through AddressSuggester as a query, so the result reaches
     * onAddressesLoaded just like a typed search.
     */
    private void selectAddress(Address address) {
        addressSuggester.setQuery(address.toStringCityLast());
        Task<List<Address>> addresses = addressSuggester.searchAddresses();
        runWithPizzaLoader(addresses, addressList -> onAddressesLoaded(addressList));
    }

    @Override
    public void selectRestaurant(Restaurant restaurant) {
        checkoutState.setRestaurant(restaurant);
        trackingEvents.onRestaurantOpened(restaurant);
        view.openRestaurant(restaurant);
    }

    @Override
    public void searchRestaurants(String text) {
        List<Restaurant> matches = restaurantListInteractor.searchByName(text);
        if (matches != null)
            applyRestaurants(matches);
    }

    @Override
    public void selectSavedAddress(String textToSend, int which) {
        if (userManager.getCurrentUser() != null) {
            Address address = userManager.getCurrentUser().addresses().get(which).toStandardAddress();
            if (address.toStringCityLast().equals(textToSend))
                selectAddress(address);
            else {
                for (UserProfileAddress userProfileAddress : userManager.getCurrentUser().addresses())
                    if (userProfileAddress.toStringCityLast().equals(textToSend))
                        selectAddress(userProfileAddress.toStandardAddress());
            }
        }
    }

    @Override
    public void changeAddress(Address address) {
        checkoutState.setAddress(address);
        this.preferenceStore.setAddress(address);
        view.updateToolbar();
        trackingEvents.onAddressUpdated();
        reloadRestaurants();
    }
}
