package pl.quadetor.services.cart;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.backend.exception.CartExceptionMap;

/**
 * Lets the cart exception map inspect the finished task, then passes the task on.
 */
public final class CartErrorHandler implements Continuation {
    private final CartExceptionMap exceptionMap;

    public CartErrorHandler(CartExceptionMap exceptionMap) {
        // Runs for every finished task. If the map throws, the exception leaves then and the task
        // is not returned.
        this.exceptionMap = exceptionMap;
    }

    @Override public final Object then(Task task) throws Exception {
        exceptionMap.mapTaskException(task);
        return task;
    }
}
