/*
 * Implements EventBusApi over its own greenrobot EventBus, built instead of taken from the default
 * bus, so only objects registered on this wrapper receive its posts.
 */
package pl.quadetor.shared.network;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class EventBusWrapper implements EventBusApi {

    public final EventBus eventBus;

    public EventBusWrapper() {
        EventBusBuilder builder = EventBus.builder();
        // Posting an event with no subscriber produces no log message.
        builder.logNoSubscriberMessages(false);
        eventBus = builder.build();
    }

    @Override
    public void register(Object object) {
        eventBus.register(object);
    }

    @Override
    public void unregister(Object object) {
        eventBus.unregister(object);
    }

    @Override
    public void post(Object object) {
        eventBus.post(object);
    }
}
