package pl.quadetor.model.restaurant.single;

/**
 * Who runs the restaurant: one of the chain brands (external_restaurant_type KFC, PH, BK) or the
 * portal's own brand. Constants are parceled by name(), so renaming one makes valueOf throw on
 * read.
 */
public enum Brand {
    PIZZA_PORTAL,
    KFC,
    PIZZA_HUT,
    BURGER_KING
}
