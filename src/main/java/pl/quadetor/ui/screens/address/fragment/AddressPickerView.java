/*
 * Calls the picker presenter makes on its fragment: the suggestion list, an empty list or a hint,
 * the zip-code chooser, an error dialog, field text, clear-button visibility and focus reset.
 */
package pl.quadetor.ui.screens.address.fragment;

import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface AddressPickerView extends BaseViewInterface,AddressHost {
    void showInvalidAddressHint();
    void clearFocusAndHide();
    void showZipCodePicker(List<Address> addresses);
    void showInvalidAddressError();
    void showSuggestions(List<String> items);
    void showNoSuggestions();
    void setAddressText(String address);
    void setClearVisible(boolean visible);
}
