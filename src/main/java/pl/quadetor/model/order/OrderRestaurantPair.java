/*
 * Couples an order with its restaurant as a single immutable value whose equals, hashCode and
 * toString are built from both parts.
 */
package pl.quadetor.model.order;

import pl.quadetor.model.restaurant.single.Restaurant;

public class OrderRestaurantPair {

	private final Order order;
	private final Restaurant restaurant;

	public OrderRestaurantPair(Order order, Restaurant restaurant) {
		this.order = order;
		this.restaurant = restaurant;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OrderRestaurantPair)) return false;

		OrderRestaurantPair that = (OrderRestaurantPair) o;

		// Either half may be null: two pairs are equal when both halves are equal or both null,
		// and a null half adds 0 to hashCode.
		if (order != null ? !order.equals(that.order) : that.order != null) return false;
		return restaurant != null ? restaurant.equals(that.restaurant) : that.restaurant == null;

	}

	public Order getOrder() {
		return order;
	}

	public Restaurant getRestaurant() {
		return restaurant;
	}

	@Override
	public int hashCode() {
		int result = order != null ? order.hashCode() : 0;
		result = 31 * result + (restaurant != null ? restaurant.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "OrderRestaurantPair{" +
				"order=" + order +
				", restaurant=" + restaurant +
				'}';
	}
}
