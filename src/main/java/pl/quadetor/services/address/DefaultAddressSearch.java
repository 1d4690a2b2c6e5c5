/*
 * Address search that calls the suggest API, parses the JSON array with AddressParser and keeps
 * only the first five results.
 */
package pl.quadetor.services.address;

import bolts.Task;

import java.util.List;

import pl.quadetor.parsing.AddressParser;
import pl.quadetor.model.Address;

public class DefaultAddressSearch implements AddressSearch {

    private final AddressSuggestApi suggestApi;
    private final AddressParser addressMapper;

    public DefaultAddressSearch(AddressSuggestApi suggestApi) {
        this.suggestApi = suggestApi;
        addressMapper = new AddressParser();
    }

    @Override
    public Task<List<Address>> searchAddresses(String address) {
        // Each onSuccess step runs only if the previous task succeeded; a failed or cancelled
        // request passes through unchanged. Fewer than five results are returned as they are.
        return suggestApi.suggestAddresses(address).onSuccess(task -> {
            return addressMapper.parseAddresses(task.getResult());
        }).onSuccess(task -> {
            // keep at most five suggestions
            return com.annimon.stream.Stream.of(task.getResult()).limit(5L).toList();
        });
    }
}
