/*
 * Bolts continuation that hands each finished order task to OrderExceptionMap and then returns
 * that same task, so results and errors pass on unless the map throws.
 */
package pl.quadetor.services.order;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.backend.exception.OrderExceptionMap;

public final class OrderExceptionHandler implements Continuation {
    private final OrderExceptionMap exceptionMap;

    public OrderExceptionHandler(OrderExceptionMap exceptionMap) {
        this.exceptionMap = exceptionMap;
    }

    @Override
    public final Object then(Task task) throws Exception {
        exceptionMap.mapTaskException(task);
        return task;
    }
}
