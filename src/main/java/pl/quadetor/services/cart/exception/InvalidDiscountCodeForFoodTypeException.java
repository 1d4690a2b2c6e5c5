/*
 * Discount failure reported under the tracking name "invalid_food_type"; it carries no other data.
 */
package pl.quadetor.services.cart.exception;

public class InvalidDiscountCodeForFoodTypeException extends DiscountException {
    public InvalidDiscountCodeForFoodTypeException() {
        super("invalid_food_type");
    }
}
