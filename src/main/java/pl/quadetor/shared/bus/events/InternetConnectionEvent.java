/*
 * Event carrying whether the connection is online or offline, set once at construction.
 */
package pl.quadetor.shared.bus.events;

public class InternetConnectionEvent {

    private Status status;

    public InternetConnectionEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {IS_ONLINE, IS_OFFLINE}
}
