package pl.quadetor.services.restaurant;

import bolts.e_2;
import bolts.f_2;

import pl.quadetor.backend.exception.RestaurantExceptionMap;

public final class RestaurantErrorHandler implements e_2 {

    private final RestaurantExceptionMap exceptionMap;

    public RestaurantErrorHandler(RestaurantExceptionMap exceptionMap) {
        this.exceptionMap = exceptionMap;
    }

    // Lets the exception map inspect the task, then passes the task on unchanged.
    @Override
    public final Object a(f_2 task) throws Exception {
        exceptionMap.mapTask(task);
        return task;
    }
}
