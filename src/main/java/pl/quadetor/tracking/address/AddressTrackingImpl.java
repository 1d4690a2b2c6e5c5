/*
 * Formats addresses with the app context and keeps their text in the app preference store, from
 * which the address history is read back.
 */
package pl.quadetor.tracking.address;

import android.content.Context;

import java.util.List;

import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.model.Address;

public class AddressTrackingImpl implements AddressTracking {
    private final AppPreferenceStore historyStore;
    private final Context appContext;

    public AddressTrackingImpl(Context appContext, AppPreferenceStore historyStore) {
        this.historyStore = historyStore;
        this.appContext = appContext;
    }

    @Override
    public List<String> getAddressHistory() {
        return historyStore.getAddressesText();
    }

    @Override
    public String formatAddress(Address address) {
        // Formatting is not read-only: each call also hands the context-formatted text to the
        // store's history before returning it.
        String saved = address.toStringWithContextFormat(appContext);

        historyStore.addAddressText(saved);

        return saved;
    }
}
