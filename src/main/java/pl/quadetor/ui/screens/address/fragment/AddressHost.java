/*
 * Callbacks the picker fragment forwards to its hosting activity, which it reaches by casting
 * getActivity() to this type.
 */
package pl.quadetor.ui.screens.address.fragment;

import pl.quadetor.model.Address;
import pl.quadetor.ui.views.InstantAutoCompleteTextView;

public interface AddressHost {
    void onFocusAddress();
    void onAddressPicked(Address address);
    void hideKeyboard(InstantAutoCompleteTextView address);
    void setLoading(boolean loading);
    void resetInput();
}
