/*
 * Contract for an asynchronous address lookup that resolves to matching Address values.
 */
package pl.quadetor.services.address;

import bolts.Task;

import java.util.List;

import pl.quadetor.model.Address;

public interface AddressSearch {

    Task<List<Address>> searchAddresses(String address);
}
