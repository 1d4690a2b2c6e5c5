/*
 * Shows a restaurant's delivery conditions, address, delivery and takeaway hours, and a fixed map
 * with a marker at its location, acting as the view of a RestaurantInfoPresenter. The presenter
 * pushes data through the show methods, and each schedule gets a fresh RestaurantInfoAdapter. The
 * map loads asynchronously: onStart requests it, and onMapReady stores it and asks the presenter
 * to refresh. showLocation does nothing until the map is stored, so a location that arrives first
 * is drawn on that refresh.
 */
package pl.quadetor.ui.screens.restaurant.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.linearlistview.LinearListView;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.GeoPosition;
import pl.quadetor.model.restaurant.schedule.Schedule;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.PresenterFragment;

public class RestaurantInfoFragment extends PresenterFragment<RestaurantInfoPresenter>
                                    implements RestaurantInfoView, OnMapReadyCallback {

    /**
     * Null until onMapReady runs, and showLocation checks it before drawing.
     */
    private GoogleMap googleMap;

    @BindView(R.id.conditions_order_description) TextView mRestaurantInformation;
    @BindView(R.id.activityRestaurantDetail_tvAddress) TextView tvAddress;
    @BindView(R.id.restaurantDetail_delivery_hours) LinearListView mDeliveryHours;
    @BindView(R.id.restaurantDetail_takeaway_hours) LinearListView mTakeawayHours;
    @BindView(R.id.location_map) View vMap;

    public static RestaurantInfoFragment newInstance() {
        return new RestaurantInfoFragment();
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.fragment_restaurant_detail_information;
    }

    @Override
    protected RestaurantInfoPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) {
        return new RestaurantInfoPresenterImpl(this, appComponent);
    }

    @Override
    public void showDeliveryConditions(DeliveryConditions conditions) {
        // A null conditions object shows the fallback string instead of a description.
        if (conditions != null) {
            mRestaurantInformation.setText(conditions.getInfoDescription(getContext()));
        } else {
            mRestaurantInformation.setText(R.string.activityRestaurantDetail_noDeliveryConditions);
        }
    }

    @Override
    public void showRestaurant(Restaurant restaurant) {
        // A null restaurant leaves both hour lists as they were.
        if (restaurant != null) {
            showDeliveryHours(restaurant.getDeliverySchedule());
            showTakeawayHours(restaurant.getTakeawaySchedule());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The map fragment is found through the activity's fragment manager, and getMapAsync later
        // calls onMapReady on this fragment.
        MapFragment mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.location_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void showAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        // Gestures, zoom buttons and the map toolbar are all turned off, so the map only displays
        // the location.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        // If the presenter already holds a restaurant, this leads back into showLocation, now with
        // the map set.
        presenter.refreshMap();
    }

    @Override
    public void showLocation(String name,
                             GeoPosition geoPosition) {
        if (googleMap == null) return;
        if (geoPosition != null) {
            vMap.setVisibility(View.VISIBLE);
            vMap.setClickable(false);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(geoPosition.latitude(), geoPosition.longitude()));
            markerOptions.title(name);
            googleMap.addMarker(markerOptions);
            CameraPosition.Builder builder;
            builder = new CameraPosition.Builder();
            builder.target(new LatLng(geoPosition.latitude(), geoPosition.longitude()));
            // The camera centres on the marker at zoom 15, facing north with a 30-degree tilt.
            builder.zoom(15.0F);
            builder.bearing(0.0F);
            builder.tilt(30.0F);
            CameraPosition cameraPosition = builder.build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            // Without a position the whole map area is hidden.
            vMap.setVisibility(View.GONE);
        }
    }

    private void showTakeawayHours(Schedule schedule) {
        mTakeawayHours.setAdapter(new RestaurantInfoAdapter(getContext(), schedule));
    }

    private void showDeliveryHours(Schedule schedule) {
        mDeliveryHours.setAdapter(new RestaurantInfoAdapter(getContext(), schedule));
    }
}
