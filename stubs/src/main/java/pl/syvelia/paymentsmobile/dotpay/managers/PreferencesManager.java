// Stand-in for the Dotpay payment SDK (not served): only the members the app and the SDK's own files call.
package pl.syvelia.paymentsmobile.dotpay.managers;

/**
 * In-memory SDK preferences: the application version DotPayInvoker reads and the status colours
 * Configuration.setPaymentStatusColor writes. The application version defaults to "" (release).
 */
public class PreferencesManager {
    private String applicationVersion = "";
    private String statusNew;
    private String statusCompleted;
    private String statusRejected;
    private String statusProcessingRealisationWaiting;
    private String statusProcessRealisation;
    private String statusProcessing;

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setStatusNew(String color) {
        this.statusNew = color;
    }

    public void setStatusCompleted(String color) {
        this.statusCompleted = color;
    }

    public void setStatusRejected(String color) {
        this.statusRejected = color;
    }

    public void setStatusProcessingRealisationWaiting(String color) {
        this.statusProcessingRealisationWaiting = color;
    }

    public void setStatusProcessRealisation(String color) {
        this.statusProcessRealisation = color;
    }

    public void setStatusProcessing(String color) {
        this.statusProcessing = color;
    }
}
