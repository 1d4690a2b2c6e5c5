/*
 * Maps 404 errors with internal codes 33101 and 33500 to ProductNotFoundException and
 * MenuNotFoundException; any other error passes through unchanged.
 */
package pl.quadetor.backend.exception;

import java.util.Map;

public class MenuExceptionMap extends BaseExceptionMap {

    @Override
    protected void mapExceptions(Map<Exception, Exception> map) {
        map.put(new HttpException(404, 33101), new ProductNotFoundException());
        map.put(new HttpException(404, 33500), new MenuNotFoundException());
    }

    public static class MenuNotFoundException extends Exception {}
    public static class ProductNotFoundException extends Exception {}
}
