package pl.quadetor.di.module;

import dagger.internal.Preconditions;

import pl.quadetor.services.address.AddressSearch;
import pl.quadetor.services.address.AddressSuggestApi;

public final class AddressSearchFactory {
  /**
   * Returns a new AddressSearch over the given AddressSuggestApi. A null result throws
   * NullPointerException.
   */
  public static AddressSearch provideAddressSearch(AppModule instance, AddressSuggestApi api) {
    return Preconditions.checkNotNull(instance.provideAddressSearch(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
