/*
 * Offers address suggestions while the user types. setQuery debounces each change through the
 * scheduler, the delayed search goes to AddressSearch, and its results are formatted and handed to
 * the listener on the given executor, but only if the query has not changed meanwhile.
 * searchAddresses is separate: it searches the current query at once and returns the addresses
 * sorted by zip code. deliverSuggestions calls whichever listener setListener stored last, so one
 * should be set before the first debounced search completes.
 */
package pl.quadetor.checkout;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.model.Address;
import pl.quadetor.services.address.AddressSearch;

public class AddressSuggester {

    private final AddressSearch addressSearch;
    private final ScheduledExecutorService scheduler;
    private final AppPreferenceStore addressProvider;
    private final Executor executor;
    /**
     * Starts empty rather than null, so hasQuery, the isEmpty check and the equals check in
     * deliverSuggestions all work before the first setQuery call.
     */
    private String query = "";
    /**
     * The last scheduled debounced search. It is null until the first non-empty query and then
     * keeps pointing at a finished or cancelled future, where cancelling again has no effect.
     */
    private ScheduledFuture pendingSearch;
    private SuggestionListener listener;

    public AddressSuggester(AddressSearch addressSearch, AppPreferenceStore addressProvider, Executor executor,
                            ScheduledExecutorService scheduler) {

        this.addressProvider = addressProvider;
        this.addressSearch = addressSearch;
        this.executor = executor;
        this.scheduler = scheduler;
    }

    /**
     * Searches the query passed in, not the field, so the result can later be matched against
     * whatever was typed since. If the search fails, the continuation is skipped and the listener
     * hears nothing.
     */
    private void fetchSuggestions(final String query) {
        addressSearch.searchAddresses(query).onSuccess(new Continuation<List<Address>, Void>() {
            @Override
            public Void then(Task<List<Address>> task) {
                return deliverSuggestions(query, task.getResult());
            }
        }, executor);
    }

    // Debounces typing: the search runs 500 ms after the last query change
    private void scheduleSearch() {
        // Captures the query now, because the field may change before the 500 ms pass, and this
        // copy is what the results are later compared against.
        final String safeQuery = query;
        ScheduledFuture scheduledFuture = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                fetchSuggestions(safeQuery);
            }
        }, 500, TimeUnit.MILLISECONDS);

        pendingSearch = scheduledFuture;
    }

    public void setQuery(String query) {
        this.query = query;

        // cancel(false) stops a search still waiting out its delay but not one already running.
        // For example, typing "ab" then "abc" within 500 ms leaves only the "abc" search; an "ab"
        // search that had already started is filtered out later in deliverSuggestions.
        if (pendingSearch != null) {
            pendingSearch.cancel(false);
        }

        // An empty query cancels the pending search and schedules none, so the listener gets no
        // update for it.
        if (!query.isEmpty()) {
            scheduleSearch();
        }
    }

    public boolean hasQuery() {
        return !query.isEmpty();
    }

    private Void deliverSuggestions(String safeQuery, List<Address> suggestions) {

        // Results for an outdated query are dropped
        if (query.equals(safeQuery)) {
            // Each address becomes text through toStringCityLast, keeping the order the search
            // returned.
            List<String> formattedSuggestions = new ArrayList<>();
            for (Address address : suggestions) {
                formattedSuggestions.add(address.toStringCityLast());
            }
            listener.onSuggestions(formattedSuggestions);
        }

        return null;
    }

    /**
     * Searches the current query immediately, without the debounce or the outdated-query check.
     * The result list is sorted in place in ascending zipCode order, and that same list is
     * returned.
     */
    public Task<List<Address>> searchAddresses() {

        return addressSearch.searchAddresses(query).onSuccess(new Continuation<List<Address>, List<Address>>() {
            @Override
            public List<Address> then(Task<List<Address>> task) {

                List<Address> result = task.getResult();

                Collections.sort(result, new Comparator<Address>() {
                    @Override
                    public int compare(Address address, Address otherAddress) {
                        return address.zipCode().compareTo(otherAddress.zipCode());
                    }
                });

                return result;
            }
        });
    }

    public void setListener(SuggestionListener listener) {
        this.listener = listener;
    }

    public void removeListener(SuggestionListener listener) {
    }

    /**
     * Returns the address held in the preference store, independent of any suggestion or query.
     */
    public Address getCurrentAddress() {
        return addressProvider.getAddress();
    }

    public interface SuggestionListener {

        void onSuggestions(List<String> suggestions);
    }
}
