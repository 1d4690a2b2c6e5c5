package pl.quadetor.shared.network;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class EventBusWrapper implements EventBusApi {

    public final EventBus eventBus;

    public EventBusWrapper() {
        EventBusBuilder builder = EventBus.builder();
        builder.a(false);
        eventBus = builder.a();
    }

    @Override
    public void register(Object object) {
        eventBus.b(object);
    }

    @Override
    public void unregister(Object object) {
        eventBus.c(object);
    }

    @Override
    public void post(Object object) {
        eventBus.a(object);
    }
}
