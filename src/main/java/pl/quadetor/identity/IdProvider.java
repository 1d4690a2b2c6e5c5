package pl.quadetor.identity;

/**
 * {@link IdProvider} is abstraction around Application Id.
 */
public interface IdProvider {
    /**
     * Returns a string that identifies this installation of the app.
     */
    String getInstallationId();
}
