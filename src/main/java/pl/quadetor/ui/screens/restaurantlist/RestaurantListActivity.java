/*
 * Shows the restaurant list screen: a list of restaurants and promoboxes, a search bar, a filter
 * button and a toolbar showing the current address, with every decision left to a
 * RestaurantListPresenter. The presenter is built in createPresenter from three saved-state
 * values. It calls back through the RestaurantListView methods here to show results and dialogs or
 * to open other screens. User input goes the other way: search text, filter clicks, toolbar taps,
 * restaurant taps and promobox taps are all forwarded to the presenter. A Handler delays tracking
 * of search results, and onDestroy clears it so no delayed callback runs after the screen is gone.
 */
package pl.quadetor.ui.screens.restaurantlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.mail.MailComposer;
import pl.quadetor.model.Address;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.glovopopup.GlovoService;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.address.fragment.ZipCodePickerDialog;
import pl.quadetor.ui.screens.base.UserAwareActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.restaurantfilter.FilterActivity;
import pl.quadetor.ui.screens.restaurantlist.adapter.RestaurantListAdapter;
import pl.quadetor.ui.screens.webView.WebViewActivity;
import pl.quadetor.ui.views.GlovoPopupDialog;
import pl.quadetor.ui.views.SearchBar;
import pl.quadetor.ui.views.ToolbarHelper;
import pl.quadetor.utils.ViewScaleAnimations;

public class RestaurantListActivity extends UserAwareActivity<RestaurantListPresenter> implements RestaurantListView {

    @BindView(R.id.activityRestaurantList_rvRestaurants)
    RecyclerView recyclerView;
    @BindView(R.id.activityRestaurantList_fabFilter)
    FloatingActionButton fabFilter;
    /**
     * Made visible by showRestaurants only when the restaurant list is empty.
     */
    @BindView(R.id.activityRestaurantList_vNoRestaurants)
    View emptyRestaurantsView;
    @BindView(R.id.activityRestaurantList_ivNoRestaurants)
    ImageView ivNoRestaurants;
    @BindView(R.id.activityRestaurantList_btnInformAboutRestaurant)
    Button btnInformAboutRestaurant;
    @BindView(R.id.activityRestaurantList_searchbar)
    SearchBar searchBar;
    /**
     * Arrow beside the toolbar address; updateToolbar shows it only when the saved-address chooser
     * can be opened from the toolbar.
     */
    @BindView(R.id.ivToolbarArrow)
    ImageView ibToolbarArrow;

    /**
     * Created in setupRestaurantList during onCreate; showRestaurants relies on it already
     * existing.
     */
    private RestaurantListAdapter adapter;
    /**
     * Stays null until buildSavedAddressChooser finds a logged-in user with at least one saved
     * address.
     */
    private androidx.appcompat.app.AlertDialog.Builder singleChoiceDialogBuilder = null;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so the
     * delayed tracking callback runs on that thread; scheduleSearch and onDestroy share it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the last popup opened by showGlovoPopup so onDestroy can dismiss it; each new popup
     * replaces the reference.
     */
    private GlovoPopupDialog glovoPopupDialog = null;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_restaurant_list;
    }

    /**
     * The three keys give the presenter a deep-linked restaurant list, a deep-link city and the
     * address-text flag; "address_text" is the same key startForAddress puts on its intent, and a
     * true value makes the presenter reset filters.
     */
    @Override
    protected RestaurantListPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) throws IllegalArgumentException {

        return new RestaurantListPresenterImpl(
                this,
                appComponent,
                Parcels.unwrap(savedInstanceState.getParcelable("deeplink_restaurant_list")),
                savedInstanceState.getString("deeplink_city"),
                savedInstanceState.getBoolean("address_text")
        );
    }

    /**
     * Rebuilds the toolbar only when an address exists. With saved addresses, a tap opens the
     * saved-address chooser and the arrow is shown; otherwise a tap navigates up and the arrow is
     * hidden. A null presenter returns early with the toolbar left as it was.
     */
    @Override
    public void updateToolbar() {
        if (presenter == null) {
            return;
        }
        Address address = presenter.getAddress();
        if (address != null) {
            if (presenter.hasSavedAddresses()) {
                ToolbarHelper.ToolbarBuilder toolbar = ToolbarHelper.builderFor(this, R.id.vToolbarWithArrow);
                toolbar.withBackButton(R.drawable.ic_back);
                toolbar.withAddress(address);
                toolbar.withClickListener(v -> showSavedAddressChooser());
                ibToolbarArrow.setVisibility(View.VISIBLE);

            }
            else {
                ToolbarHelper.ToolbarBuilder toolbar = ToolbarHelper.builderFor(this, R.id.vToolbarWithArrow);
                toolbar.withBackButton(R.drawable.ic_back);
                toolbar.withAddress(address);
                toolbar.withClickListener(v -> navigateUp());
                ibToolbarArrow.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Each toolbar icon refresh from the base class also rebuilds the address toolbar, so the
     * address, click target and arrow stay current.
     */
    @Override
    protected void updateToolbarIcon(boolean isRefreshing, boolean isConnected) {
        super.updateToolbarIcon(isRefreshing, isConnected);

        updateToolbar();
    }

    /**
     * On this screen the not-connected refresh simply asks the presenter to reload restaurants.
     */
    @Override
    protected void showRefreshNotConnected() {
        presenter.reloadRestaurants();
    }

    /**
     * The presenter calls this when an address lookup returns more than one match; the chosen
     * address goes back through changeAddress, which saves it and reloads the list.
     */
    @Override
    public void showAddressPicker(final List<Address> addresses) {
        ZipCodePickerDialog.Builder builder = new ZipCodePickerDialog.Builder(this);
        builder.setTitleRes(R.string.activityAddress_selectZipCodeDialog);
        builder.setAddresses(addresses);
        builder.setOnAddressSelected(address -> presenter.changeAddress(address));
        builder.show();
    }

    /**
     * Shown when an address lookup returns no matches; the neutral button only closes the dialog.
     */
    @Override
    public void showInvalidAddressError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.activityAddress_errorInvalidAddress)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    public void showGlovoPopup(GlovoPopup glovoPopup){
        glovoPopupDialog = new GlovoPopupDialog(this, glovoPopup);
        glovoPopupDialog.show();
    }

    /**
     * Passes the whole popup list, this activity and the city to GlovoService, starting at index
     * 0.
     */
    @Override
    public void showGlovoPopups(final List<GlovoPopup> glovoPopups, final String city) {
        GlovoService.showGlovoPopup(glovoPopups, this, city, 0);
    }

    /**
     * Confirmation for a restaurant flagged as test. Yes calls selectRestaurant directly, skipping
     * the closed and takeaway checks in onRestaurantClicked; Cancel does nothing.
     */
    @Override
    public void showTestRestaurantDialog(final Restaurant restaurant) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_testRestaurant_msg);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> presenter.selectRestaurant(restaurant));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Confirmation for a restaurant that is not open; Yes goes straight to selectRestaurant and
     * skips the takeaway check.
     */
    @Override
    public void showClosedRestaurantDialog(final Restaurant restaurant) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_closedRestaurant_msg);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> presenter.selectRestaurant(restaurant));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Confirmation for a restaurant whose default transport is takeaway; Yes opens it through
     * selectRestaurant.
     */
    @Override
    public void showTakeawayOnlyDialog(final Restaurant restaurant) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_takeawayOnlyRestaurant_msg);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> presenter.selectRestaurant(restaurant));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Replays the scale-up animation on every call and swaps the icon to show whether any filter
     * is active.
     */
    @Override
    public void setFilterActive(boolean active) {
        ViewScaleAnimations.scaleUp(fabFilter);
        fabFilter.setImageResource(active ? R.mipmap.filter_active : R.mipmap.filter);
    }

    /**
     * The bound views are used right after super.onCreate, so the layout must already be inflated
     * and bound by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewScaleAnimations.scaleUp(fabFilter);
        setupRestaurantList();
        setupSearchBar();
    }

    /**
     * A vertical list with dividers; the adapter stays empty until showRestaurants fills it.
     */
    private void setupRestaurantList() {
        adapter = new RestaurantListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void setupSearchBar() {
        // The presenter filters at once on each change, while tracking is deferred; the delayed
        // callback reads presenter state when it fires, so it sees the list this search produced.
        searchBar.setTextChangedListener(text -> {
            scheduleSearch(text);
            presenter.searchRestaurants(text);
        });
    }

    // Runs 2 s after the last text change; earlier pending calls are dropped.
    private void scheduleSearch(String text) {
        handler.removeCallbacksAndMessages(null);
        // getRestaurants and getFilterList are read when the callback runs, 2000 ms later, not
        // when it is scheduled.
        handler.postDelayed(() -> trackingEvents.onRestaurantsListed(presenter.getRestaurants(), presenter.getFilterList(), text), 2000L);
    }

    /**
     * Builds a fresh themed list dialog from the current address names. When there is no logged-in
     * user or no addresses, the builder from an earlier call is left as it was.
     */
    private void buildSavedAddressChooser() {
        if (presenter == null)
            return;
        if (presenter.isUserProfileLoaded()) {
            final List<String> addressNames = presenter.getAddressNames();
            if (addressNames.size() > 0) {
                singleChoiceDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogStyle));
                final String[] addressNameArray = addressNames.toArray(new String[addressNames.size()]);
                // The tap passes both the shown text and its index; the presenter tries the index
                // first and falls back to matching the text.
                singleChoiceDialogBuilder.setItems(addressNameArray, (dialog, which) -> {
                    String addressName = addressNameArray[which];
                    presenter.selectSavedAddress(addressName, which);
                });
            }
        }
    }

    /**
     * Rebuilt before each show so the list follows the current profile; nothing opens if no
     * builder has ever been created.
     */
    private void showSavedAddressChooser() {
        buildSavedAddressChooser();
        if (singleChoiceDialogBuilder != null)
            singleChoiceDialogBuilder.show();
    }

    @OnClick(R.id.activityRestaurantList_fabFilter)
    public void onFilterClicked() {
        presenter.onFilterRequested();
    }

    /**
     * Opens an email draft to a fixed recipient with a localized subject through MailComposer.
     */
    @OnClick(R.id.activityRestaurantList_btnInformAboutRestaurant)
    public void onInformAboutRestaurantClicked() {
        MailComposer.Builder builder = MailComposer.create(this);
        builder.setRecipient("office@food-orders.example");
        builder.setSubject(R.string.intentEmail_mailTitle);
        builder.send();
    }

    /**
     * Passes only the id and label types; selectRestaurant has already stored the whole Restaurant
     * in checkout state before this runs.
     */
    @Override
    public void openRestaurant(Restaurant restaurant) {
        RestaurantActivity.start(this, restaurant.getId(), restaurant.getLabelTypes());
    }

    @Override
    public void openFilter() {
        startActivity(new Intent(this, FilterActivity.class), null);
    }

    @Override
    public void openAddressScreen() {
        AddressActivity.start(this);
    }

    @Override
    public void openWebView(String url){
        WebViewActivity.start(this, url);
    }

    /**
     * Marks the intent with create_history and finishes the calling activity in every case, so
     * back does not return to it. With newTask, FLAG_ACTIVITY_CLEAR_TOP makes an existing instance
     * of this screen come forward and closes the activities above it.
     */
    public static void start(Activity activity, boolean newTask) {
        Intent intent = new Intent(activity, RestaurantListActivity.class);
        intent.putExtra("create_history", true);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggles the empty-state view and rebinds the adapter with new callbacks: restaurant taps go
     * to onRestaurantClicked and promobox taps go to applyPromobox.
     */
    @Override
    public void showRestaurants(List<Restaurant> restaurantList, List<Promobox> promoboxes) {
        emptyRestaurantsView.setVisibility(restaurantList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.updateItems(restaurantList, restaurant -> presenter.onRestaurantClicked(restaurant), promoboxes, promobox -> presenter.applyPromobox(promobox));
    }

    /**
     * Unlike start, keeps the calling activity open and sets address_text, which makes the
     * presenter reset filters.
     */
    public static void startForAddress(Activity activity) {
        Intent intent = new Intent(activity, RestaurantListActivity.class);
        intent.putExtra("address_text", true);
        activity.startActivity(intent);
    }

    /**
     * applyPromobox uses this to put a promobox search string into the search bar.
     */
    @Override
    public void setSearchText(String searchString) {
        searchBar.setText(searchString);
    }

    /**
     * Pending tracking callbacks are dropped first so none run against a destroyed screen; a popup
     * that is still showing is dismissed last.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (glovoPopupDialog != null && glovoPopupDialog.isShowing()) {
            glovoPopupDialog.dismiss();
        }
    }
}
