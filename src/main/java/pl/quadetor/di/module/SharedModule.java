package pl.quadetor.di.module;

import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.shared.network.EventBusWrapper;

public class SharedModule {

  EventBusApi provideEventBus() {
    // Each call makes a new bus; the component keeps one.
    return new EventBusWrapper();
  }
}
