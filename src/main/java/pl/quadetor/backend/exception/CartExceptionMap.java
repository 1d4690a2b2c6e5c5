/*
 * Fills the cart's table from server errors to typed exceptions, looked up through HttpException
 * equality. A key matches only when both HTTP status and internal code agree, so 422 with 29302
 * yields DiscountCodeExpiredException while 422 with an unlisted code is returned unchanged.
 * Discount codes map either to cart service exceptions or to the nested DiscountException
 * subclasses below, whose constructors pass a fixed reason string.
 */
package pl.quadetor.backend.exception;

import java.util.Map;

import pl.quadetor.services.cart.exception.DiscountException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeForCityException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeForFoodTypeException;
import pl.quadetor.services.cart.exception.InvalidDiscountCodeForPlatformException;

public class CartExceptionMap extends BaseExceptionMap {

    @Override
    protected void mapExceptions(Map<Exception, Exception> map) {
        map.put(new HttpException(422, 29300), new InvalidDiscountCodeException());
        map.put(new HttpException(422, 29301), new InvalidDiscountCodeException());
        map.put(new HttpException(422, 29302), new DiscountCodeExpiredException());
        map.put(new HttpException(422, 29303), new DiscountCodeExpiredException());
        map.put(new HttpException(422, 29314), new DiscountCodeUsageWrongPhoneNumberException());
        map.put(new HttpException(422, 29304), new DiscountCodeUsageLimitReachedException());
        map.put(new HttpException(422, 29305), new InvalidDiscountCodeForPaymentException());
        map.put(new HttpException(422, 29306), new InvalidDiscountCodeForCartValueException());
        map.put(new HttpException(422, 29307), new InvalidDiscountCodeForPlatformException());
        map.put(new HttpException(422, 29308), new InvalidDiscountCodeForRestaurantException());
        map.put(new HttpException(422, 29309), new InvalidDiscountCodeForCityException());
        map.put(new HttpException(422, 29310), new InvalidDiscountCodeForFoodTypeException());
        map.put(new HttpException(422, 29312), new DiscountCodeOnlyForAcquisitionException());
        map.put(new HttpException(412, 32002), new MinimumProductPriceException());
        map.put(new HttpException(422, 29801), new AmrestProductEvaluationException());

        map.put(new HttpException(412, 29701), new InvalidEmailException());
        map.put(new HttpException(412, 29702), new InvalidCommentException());
        map.put(new HttpException(412, 29101), new InvalidDataFormatException());
        // With no internal code this key only equals a 404 whose internal code is null; a 404
        // carrying any code, such as 33101, is not mapped here.
        map.put(new HttpException(404), new InvalidData());
    }

    public static class InvalidDataFormatException extends Exception {}
    public static class MinimumProductPriceException extends Exception {}
    public static class AmrestProductEvaluationException extends Exception {}
    /**
     * These three subclass same-named classes from the cart service exception package, so callers
     * catching the service types also catch them.
     */
    public static class InvalidDiscountCodeForRestaurantException extends pl.quadetor.services.cart.exception.InvalidDiscountCodeForRestaurantException {}
    public static class InvalidDiscountCodeForCartValueException extends pl.quadetor.services.cart.exception.InvalidDiscountCodeForCartValueException {}
    public static class InvalidDiscountCodeForPaymentException extends pl.quadetor.services.cart.exception.InvalidDiscountCodeForPaymentException {}
    public static class InvalidEmailException extends Exception {}
    public static class InvalidData extends Exception {}
    public static class InvalidCommentException extends Exception {}

    /**
     * Each DiscountException subclass passes a fixed reason to its parent; the constructors are
     * package-private, so only code in this package creates them.
     */
    public static class DiscountCodeExpiredException extends DiscountException {
        DiscountCodeExpiredException() {
            super("expired");
        }
    }

    public static class DiscountCodeOnlyForAcquisitionException extends DiscountException {
        DiscountCodeOnlyForAcquisitionException() {
            super("only_for_acquisition");
        }
    }

    public static class DiscountCodeUsageLimitReachedException extends DiscountException {
        DiscountCodeUsageLimitReachedException() {
            super("usage_limit_reached");
        }
    }

    public static class DiscountCodeUsageWrongPhoneNumberException extends DiscountException {
        DiscountCodeUsageWrongPhoneNumberException() {
            super("usage_for_wrong_phone_number");
        }
    }
}
