/*
 * Declares reading the saved address history and turning an address into text.
 */
package pl.quadetor.tracking.address;

import java.util.List;

import pl.quadetor.model.Address;

public interface AddressTracking {
    List<String> getAddressHistory();

    String formatAddress(Address address);
}
