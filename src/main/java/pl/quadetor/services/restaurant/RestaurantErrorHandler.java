package pl.quadetor.services.restaurant;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.backend.exception.RestaurantExceptionMap;

public final class RestaurantErrorHandler implements Continuation {

    private final RestaurantExceptionMap exceptionMap;

    public RestaurantErrorHandler(RestaurantExceptionMap exceptionMap) {
        this.exceptionMap = exceptionMap;
    }

    // Lets the exception map inspect the task, then passes the task on unchanged.
    @Override
    public final Object then(Task task) throws Exception {
        exceptionMap.mapTaskException(task);
        return task;
    }
}
