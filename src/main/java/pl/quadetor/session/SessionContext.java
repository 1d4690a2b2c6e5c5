/*
 * Read-only view of the current address, user and restaurant for event building.
 */
package pl.quadetor.session;

import pl.quadetor.model.Address;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

public interface SessionContext {
    Address getAddress();
    User getUser();
    Restaurant getRestaurant();
}
