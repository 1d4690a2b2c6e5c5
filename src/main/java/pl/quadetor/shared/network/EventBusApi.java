/*
 * Minimal event bus contract: register and unregister subscribers, and post events to them.
 */
package pl.quadetor.shared.network;

public interface EventBusApi {

    void register(Object object);

    void unregister(Object object);

    void post(Object object);
}
