/*
 * Bolts continuation that hands each finished menu task to the exception map and then returns that
 * same task, so its result or error flows on unless the mapping call throws.
 */
package pl.quadetor.services.menu;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.backend.exception.MenuExceptionMap;

public final class MenuExceptionHandler implements Continuation {
    private final MenuExceptionMap exceptionMap;

    public MenuExceptionHandler(MenuExceptionMap exceptionMap) {
        this.exceptionMap = exceptionMap;
    }

    @Override
    public final Object then(Task task) throws Exception {
        exceptionMap.mapTaskException(task);
        return task;
    }
}
