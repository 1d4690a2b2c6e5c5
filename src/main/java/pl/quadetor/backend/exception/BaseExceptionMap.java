package pl.quadetor.backend.exception;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseExceptionMap {
    private final Map<Exception, Exception> exceptionMappings = new HashMap<>();

    /**
     * Runs in the superclass constructor before subclass fields are initialized, so mapExceptions
     * must not read them.
     */
    public BaseExceptionMap() {
        mapExceptions(exceptionMappings);
    }

    public final <T> Task<T> mapTaskException(Task<T> task) throws Exception {
        if (task.isFaulted()) {
            throw mapException(task.getError());
        }
        return task;
    }

    // Looks up the registered replacement for the error the call adapter hands, falling back to the error itself
    private Exception mapException(Exception httpException) {
        // Keys are compared with HttpException equality, so a cause matches only a key with the
        // same status and internal code.
        Exception mappedThrowable = exceptionMappings.get(httpException);

        // Each mapped value is one instance stored at construction, so every match throws that
        // same object.
        return mappedThrowable != null ? mappedThrowable : httpException;
    }

    protected abstract void mapExceptions(Map<Exception, Exception> map);
}
