/*
 * Shows a restaurant's menu in a RecyclerView, along with the dialogs that stop a product from
 * being added to the cart. The presenter sends the menu in through showMenu. Taps on products in
 * the list go back to the presenter's addProductToCart, which may answer by calling one of the two
 * dialog methods. The list stays hidden until a non-null menu arrives.
 */
package pl.quadetor.ui.screens.restaurant.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.PresenterFragment;
import pl.quadetor.ui.screens.changeaddress.ChangeAddressActivity;
import pl.quadetor.ui.screens.restaurant.menu.adapter.MenuAdapter;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.views.FixedSmoothScrollLinearLayoutManager;

public class RestaurantMenuFragment extends PresenterFragment<RestaurantMenuPresenter> implements RestaurantMenuView {

    @BindView(R.id.fragmentRestaurantMenu_rvMenu)
    RecyclerView rvMenu;

    private MenuAdapter menuAdapter;

    public static RestaurantMenuFragment newInstance() {
        return new RestaurantMenuFragment();
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.fragment_restaurant_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // rvMenu must already be bound when setupRecycler runs, which is why the recycler setup
        // comes after super.onCreateView.
        setupRecycler();
        return view;
    }

    private void setupRecycler() {
        FixedSmoothScrollLinearLayoutManager layoutManager = new FixedSmoothScrollLinearLayoutManager(getActivity());
        // Each tap on a product row goes to the presenter, which either shows a dialog or sends
        // the product on to the cart.
        menuAdapter = new MenuAdapter(product -> presenter.addProductToCart(product));
        rvMenu.setAdapter(menuAdapter);
        rvMenu.setLayoutManager(layoutManager);
        // The list starts hidden; only showMenu with a non-null menu makes it visible, and nothing
        // in this class hides it again.
        rvMenu.setVisibility(View.GONE);
    }

    @Override
    public void showRestaurantClosedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialog_restaurantClosed_msg);
        builder.setNeutralButton(R.string.ok, (dialogInterface, i) -> {
            RestaurantListActivity.start(getActivity(), true);
        });
        // The dialog cannot be cancelled, so the only way out is OK, which opens the restaurant
        // list.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void showMissingAddressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_missingAddress_title);
        builder.setMessage(R.string.dialog_missingAddress_msg);
        builder.setPositiveButton(R.string.yes, (dialogInterface, i) -> ChangeAddressActivity.start(getActivity()));
        // No only closes the dialog; Yes opens the address screen.
        builder.setNegativeButton(R.string.no, null);
        builder.create().show();
    }

    @Override
    protected RestaurantMenuPresenter createPresenter(Bundle savedInstanceState, AppComponent appComponent) {
        return new RestaurantMenuPresenterImpl(this, appComponent);
    }

    @Override
    public void showMenu(Restaurant restaurant, Menu menu) {
        // With the default @Subscribe mode, the presenter's bus handlers run on the posting
        // thread, so view changes are moved onto the UI thread.
        getBaseActivity().runOnUiThread(() -> {
            if (menu != null) {
                rvMenu.setVisibility(View.VISIBLE);
            }
            // The adapter is updated even when the menu is null; in that case the list keeps
            // whatever visibility it already had.
            menuAdapter.updateMenu(restaurant, menu);
        });
    }
}
