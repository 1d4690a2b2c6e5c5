/*
 * Calls the picker fragment makes on its presenter from user input: typed text, suggestion or
 * saved-address picks, a zip-code choice and done.
 */
package pl.quadetor.ui.screens.address.fragment;

import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface AddressPickerPresenterView extends LifecyclePresenter{
    void onDonePressed();
    void onAddressSelected(Address address);
    void onSuggestionPicked(String suggestion);
    void onDropDownPicked(String s);
    void onTextChanged(String text);
}
