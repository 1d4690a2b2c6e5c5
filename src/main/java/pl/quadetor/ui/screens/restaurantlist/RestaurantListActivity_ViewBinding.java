/*
 * Binds the activity's views from the inflated layout, wires two click handlers, and undoes both
 * in unbind. The constructor looks up each required view by id and writes it into the activity's
 * package-visible fields; a missing view or a wrong type fails with a message naming the field.
 * The filter button and the inform button get debouncing listeners that call onFilterClicked and
 * onInformAboutRestaurantClicked. unbind can run only once: it clears the target, the fields and
 * the listeners, then lets the base binding clear its own.
 */
package pl.quadetor.ui.screens.restaurantlist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import pl.quadetor.R;
import pl.quadetor.ui.screens.base.UserAwareActivity_ViewBinding;
import pl.quadetor.ui.views.SearchBar;

public class RestaurantListActivity_ViewBinding extends UserAwareActivity_ViewBinding {
    /**
     * Holds the activity until unbind; a null value here is how a second unbind is detected.
     */
    private RestaurantListActivity target8;

    /**
     * Kept only so unbind can remove the click listener; informButtonView does the same for the
     * inform button.
     */
    private View fabFilterView;

    private View informButtonView;

    public RestaurantListActivity_ViewBinding(final RestaurantListActivity target, View source) {
        super(target, source);

        this.target8 = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activityRestaurantList_rvRestaurants, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activityRestaurantList_fabFilter, "field 'fabFilter' and method 'onFilterClicked'");
        target.fabFilter = Utils.castView(view, R.id.activityRestaurantList_fabFilter, "field 'fabFilter'", FloatingActionButton.class);
        fabFilterView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap triggers onFilterClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
        target.emptyRestaurantsView = Utils.findRequiredView(source, R.id.activityRestaurantList_vNoRestaurants, "field 'emptyRestaurantsView'");
        target.ivNoRestaurants = Utils.findRequiredViewAsType(source, R.id.activityRestaurantList_ivNoRestaurants, "field 'ivNoRestaurants'", ImageView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.activityRestaurantList_btnInformAboutRestaurant, "field 'btnInformAboutRestaurant' and method 'onInformAboutRestaurantClicked'");
        target.btnInformAboutRestaurant = Utils.castView(view1, R.id.activityRestaurantList_btnInformAboutRestaurant, "field 'btnInformAboutRestaurant'", Button.class);
        informButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInformAboutRestaurantClicked();
            }
        });
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.activityRestaurantList_searchbar, "field 'searchBar'", SearchBar.class);
        target.ibToolbarArrow = Utils.findRequiredViewAsType(source, R.id.ivToolbarArrow, "field 'ibToolbarArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        
        RestaurantListActivity target = this.target8;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.target8 = null;

        target.recyclerView = null;
        target.fabFilter = null;
        target.emptyRestaurantsView = null;
        target.ivNoRestaurants = null;
        target.btnInformAboutRestaurant = null;
        target.searchBar = null;
        target.ibToolbarArrow = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous listeners.
        fabFilterView.setOnClickListener(null);
        fabFilterView = null;
        informButtonView.setOnClickListener(null);
        informButtonView = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
