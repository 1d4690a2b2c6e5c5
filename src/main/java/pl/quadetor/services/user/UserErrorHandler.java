package pl.quadetor.services.user;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.backend.exception.UserAreaExceptionMap;

public final class UserErrorHandler implements Continuation {

    private final UserAreaExceptionMap exceptionMap;

    public UserErrorHandler(UserAreaExceptionMap exceptionMap) {
        this.exceptionMap = exceptionMap;
    }

    // Lets the exception map inspect the task, then passes the task on unchanged.
    @Override
    public final Object then(Task task) throws Exception {
        exceptionMap.mapTaskException(task);
        return task;
    }
}
