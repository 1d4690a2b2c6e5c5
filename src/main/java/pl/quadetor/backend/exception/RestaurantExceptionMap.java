/*
 * Maps 404 with codes 25103 and 25301, and 500 with code 10000, to restaurant exceptions; a 500
 * with any other or a null internal code passes through unmapped.
 */
package pl.quadetor.backend.exception;

import java.util.Map;

public class RestaurantExceptionMap extends BaseExceptionMap {

    @Override
    protected void mapExceptions(Map<Exception, Exception> map) {
        map.put(new HttpException(404, 25103), new RestaurantNotFoundException());
        map.put(new HttpException(404, 25301), new DeliveryConditionsNotFoundException());
        map.put(new HttpException(500, 10000), new InternalErrorException());
    }

    public static class RestaurantNotFoundException extends Exception {}
    public static class DeliveryConditionsNotFoundException extends Exception {}
    public static class InternalErrorException extends Exception {}
}
