package pl.quadetor.services.user;

import bolts.e_2;
import bolts.f_2;

import pl.quadetor.backend.exception.UserAreaExceptionMap;

public final class UserErrorHandler implements e_2 {

    private final UserAreaExceptionMap exceptionMap;

    public UserErrorHandler(UserAreaExceptionMap exceptionMap) {
        this.exceptionMap = exceptionMap;
    }

    // Lets the exception map inspect the task, then passes the task on unchanged.
    @Override
    public final Object a(f_2 task) throws Exception {
        exceptionMap.mapTask(task);
        return task;
    }
}
