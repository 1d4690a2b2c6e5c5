/*
 * Unchecked exception that can wrap an underlying cause or stand alone.
 */
package pl.quadetor.backend.exception;

public class ConnectionException extends RuntimeException {
    public ConnectionException() {
        super();
    }

    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
