/*
 * These are the calls the menu presenter makes on its screen: render a restaurant's menu, or show
 * the closed-restaurant or missing-address dialog.
 */
package pl.quadetor.ui.screens.restaurant.menu;

import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface RestaurantMenuView extends BaseViewInterface {
    public void showMenu(Restaurant restaurant, Menu menu);
    public void showRestaurantClosedDialog();
    public void showMissingAddressDialog();

}
