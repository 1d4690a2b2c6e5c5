/*
 * Hosts the address entry field. Typed text, suggestion picks, saved-address picks and zip-code
 * choices go to the presenter, while focus, keyboard, loading and reset events go to the hosting
 * activity, which must implement AddressHost or the casts throw ClassCastException. Suggestions
 * and hint messages share AddressPickerTextAdapter, and hintList lets the IME action tell them
 * apart. dropDownVisible and clearVisible are target states that animateTextPadding turns into
 * right padding and button visibility; the show and hide helpers set visibility directly when
 * animating throws.
 */
package pl.quadetor.ui.screens.address.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.ui.screens.base.PresenterFragment;
import pl.quadetor.ui.views.InstantAutoCompleteTextView;
import pl.quadetor.ui.views.TextChangeWatcher;

public class AddressPickerFragment extends PresenterFragment<AddressPickerPresenterView> implements AddressPickerView {

    @BindView(R.id.viewAddressPicker_etCity)
    InstantAutoCompleteTextView etAddress;
    @BindView(R.id.viewAddressPicker_btnClear)
    ImageButton btnClear;

    @BindView(R.id.viewAddressPicker_btnDropDown)
    ImageButton btnDropDown;

    @BindView(R.id.viewAddressPicker_vFocusHack)
    View vFakeFocus;

    /**
     * Shows both suggestions and hints; its first item is what the IME action picks.
     */
    private AddressPickerTextAdapter suggestionAdapter = new AddressPickerTextAdapter();

    /**
     * Localized hint texts. A first item equal to one of them is a message, not an address, so the
     * IME action ignores it.
     */
    private List<String> hintList = new ArrayList<>();
    /**
     * Set when the drop-down button fills the list with saved addresses and cleared by any text
     * change. It routes a pick to onDropDownPicked rather than onSuggestionPicked.
     */
    private boolean pickedFromDropDown = false;
    private boolean dropDownVisible = false;
    private boolean clearVisible = false;
    /**
     * Last text seen by the watcher. The focus listener reads it to decide whether to show the
     * clear button.
     */
    private String currentText;
    /**
     * Kept so a repeated setupAutoComplete can remove the old watcher before adding a new one.
     */
    private TextChangeWatcher textWatcher;

    private void hideDropDownButton() {
        // The flag is set before animating because animateTextPadding reads it. If animating
        // throws, visibility is applied at once from the flag instead.
        dropDownVisible = false;
        try {
            animateTextPadding();
        } catch (Exception e) {
            if (dropDownVisible) {
                btnDropDown.setVisibility(View.VISIBLE);
            } else {
                btnDropDown.setVisibility(View.GONE);
            }
        }
    }

    private void hideClearButton() {
        clearVisible = false;
        try {
            animateTextPadding();
        } catch (Exception e) {
            btnClear.setVisibility(View.GONE);
            if (dropDownVisible) {
                btnDropDown.setVisibility(View.VISIBLE);
            } else {
                btnDropDown.setVisibility(View.GONE);
            }
        }
    }

    private void loadHints() {
        // Rebuilt on each call and replaces the previous list; runs in both onViewCreated and
        // onResume.
        hintList = new ArrayList<>();
        hintList.add(getContext().getString(R.string.activityAddress_hintInvalidCity));
        hintList.add(getContext().getString(R.string.activityAddress_hintInvalidStreet));
        hintList.add(getContext().getString(R.string.activityAddress_hintDownloadingCities));
        hintList.add(getContext().getString(R.string.activityAddress_hintDownloadingStreets));
        hintList.add(getContext().getString(R.string.activityAddress_hintPickCityFirst));
        hintList.add(getContext().getString(R.string.activityAddress_cityHint));
        hintList.add(getContext().getString(R.string.activityAddress_streetHint));
        hintList.add(getContext().getString(R.string.activityAddress_hintInvalidAddress));
        hintList.add(getContext().getString(R.string.activityAddress_hintDownloadingAddresses));
    }

    private void setupAutoComplete() {
        // Does nothing until etAddress is bound.
        if (etAddress != null) {
            etAddress.setAdapter(suggestionAdapter);
            suggestionAdapter.setItemClickListener(item -> {
                // A row click is routed by pickedFromDropDown, then focus leaves the field and the
                // input is reset.
                if (pickedFromDropDown) {
                    presenter.onDropDownPicked(item);
                } else {
                    presenter.onSuggestionPicked(item);
                }
                clearFocusAndHide();

            });

            etAddress.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    onFocusAddress();
                    // A focus change fires no text event, so the clear button is shown here, 100
                    // ms after focus, when the field already holds text.
                    new Handler().postDelayed(() -> {
                        if (currentText != null && !currentText.isEmpty()) {
                            showClearButton();
                        }
                    }, 100);
                }
            });

            // setupAutoComplete runs on every resume. Without this removal each resume would add
            // another watcher, and every edit would call onTextChanged several times.
            if (textWatcher != null) {
                etAddress.removeTextChangedListener(textWatcher);
            }
            textWatcher = new TextChangeWatcher(text -> {
                // Any edit, including one after a drop-down was opened, makes the next pick count
                // as a typed suggestion. The clear button shows only while the field is focused
                // and non-empty.
                pickedFromDropDown = false;
                presenter.onTextChanged(text);
                currentText = text;
                if (text.isEmpty()) {
                    hideClearButton();
                } else if (etAddress.hasFocus()) {
                    showClearButton();
                }
            });
            etAddress.addTextChangedListener(textWatcher);

            etAddress.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Next or Done picks the first list item. An empty list yields "", which sends
                    // an empty text to the presenter without clearing the field and consumes the
                    // action. A hint is consumed without a pick. Otherwise, for example with first
                    // item "Main St 1", onSuggestionPicked("Main St 1") is called and false lets
                    // the default IME handling run.
                    if (suggestionAdapter.getFirstItem().isEmpty()) {
                        presenter.onTextChanged("");
                        currentText = "";
                        return true;
                    } else {
                        if (hintList.contains(suggestionAdapter.getFirstItem())) {
                            return true;
                        } else {
                            if (pickedFromDropDown) {
                                presenter.onDropDownPicked(suggestionAdapter.getFirstItem());
                            } else {
                                presenter.onSuggestionPicked(suggestionAdapter.getFirstItem());
                            }
                        }
                    }
                }
                return false;
            });
        }
    }

    private void setupClearButton() {
        btnClear.setOnClickListener(v -> {
            // Setting empty text fires the watcher, which sends "" to the presenter and hides the
            // clear button; focus is then restored for new input.
            etAddress.setText("");
            focusInput();
        });
    }

    @Override
    public void showInvalidAddressHint() {
        // setSingleItem marks the list as a hint, so its row is disabled and, being in hintList,
        // Done ignores it.
        suggestionAdapter.setSingleItem(getContext().getString(R.string.activityAddress_hintInvalidAddress));
    }

    @Override
    public void onFocusAddress() {
        ((AddressHost) getActivity()).onFocusAddress();
        hideKeyboard(etAddress);
    }

    @Override
    public void clearFocusAndHide() {
        // vFakeFocus takes focus before and again after clearFocus, because Android can move focus
        // to the first focusable view after clearFocus. The second request keeps focus off the
        // field.
        vFakeFocus.requestFocus();
        resetInput();
        etAddress.clearFocus();
        vFakeFocus.requestFocus();
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.fragment_address_picker;
    }

    @Override
    public void showInvalidAddressError() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.activityAddress_errorInvalidAddress)
                .setNeutralButton(R.string.ok, null)
                .show();
    }

    public void onDonePressed() {
        presenter.onDonePressed();
    }

    public void focusInput() {
        etAddress.requestFocus();
    }

    @Override
    public void showSuggestions(List<String> items) {
        suggestionAdapter.setItems(items);
    }

    /**
     * A non-null user shows the drop-down button. Its click fills the list with at most five saved
     * addresses, city last: 7 addresses give the first 5, and 3 give all 3. Each address must be a
     * UserProfileAddress or the cast throws. setItems enables the rows, and the flag routes the
     * pick to onDropDownPicked.
     */
    public void setUserAddresses(User u) {

        if (u != null) {
            showDropDownButton();
            btnDropDown.setOnClickListener(v -> {
                List<String> addresses = new ArrayList<>();
                int max = 5;
                if (u.addresses().size() < 5) {
                    max = u.addresses().size();
                }
                for (int i = 0; i < max; i++) {
                    addresses.add(((UserProfileAddress) u.addresses().get(i)).toStringCityLast());
                }
                suggestionAdapter.setItems(addresses);
                pickedFromDropDown = true;
                etAddress.showDropDown();
            });
        } else {
            hideDropDownButton();
        }

    }

    @Override
    public void showNoSuggestions() {
        // Leaves the list empty, so Done takes the empty-first-item path.
        suggestionAdapter.setItems(Collections.emptyList());
    }

    @Override
    public void setAddressText(String address) {
        etAddress.setText(address);
    }

    @Override
    public void setClearVisible(boolean visible) {
        if (visible) {
            showClearButton();
        } else {
            hideClearButton();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHints();
        setupAutoComplete();
        setupClearButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(view);
        loadHints();
        setupAutoComplete();
        setupClearButton();
    }

    @Override
    public void resetInput() {
        // Hides the clear button here before the host resets its own state.
        hideClearButton();
        ((AddressHost) getActivity()).resetInput();
    }

    @Override
    protected AddressPickerPresenterView createPresenter(Bundle savedInstanceState, AppComponent component) {
        return new AddressPresenter(this, component);
    }

    @Override
    public void setLoading(boolean showProgress) {
        ((AddressHost) getActivity()).setLoading(showProgress);
    }

    @Override
    public void showZipCodePicker(List<Address> items) {
        // The dialog dismisses itself after a zip-code address is chosen, because the builder
        // wraps this listener.
        ZipCodePickerDialog.Builder builder = new ZipCodePickerDialog.Builder(getContext());
        builder.setTitleRes(R.string.activityAddress_selectZipCodeDialog);
        builder.setAddresses(items);
        builder.setOnAddressSelected(address -> {
            presenter.onAddressSelected(address);
        });
        builder.show();
    }

    @Override
    public void onAddressPicked(Address address) {
        ((AddressHost) getActivity()).onAddressPicked(address);
    }

    @Override
    public void hideKeyboard(InstantAutoCompleteTextView editText) {
        ((AddressHost) getActivity()).hideKeyboard(editText);
    }

    private void showDropDownButton() {
        dropDownVisible = true;
        try {
            animateTextPadding();
        } catch (Exception e) {
            if (dropDownVisible) {
                btnDropDown.setVisibility(View.VISIBLE);
            } else {
                btnDropDown.setVisibility(View.GONE);
            }
        }
    }

    private void showClearButton() {
        // Unlike the other fallbacks, this one checks btnDropDown for null before touching it.
        clearVisible = true;
        try {
            animateTextPadding();
        } catch (Exception e) {
            btnClear.setVisibility(View.VISIBLE);
            if (dropDownVisible) {
                if (btnDropDown != null) {
                    btnDropDown.setVisibility(View.VISIBLE);
                }
            } else {
                if (btnDropDown != null) {
                    btnDropDown.setVisibility(View.GONE);
                }
            }
        }
    }

    private void animateTextPadding() {
        // Each visible button reserves 36 dp of right padding: 0, 36 or 72 dp.
        int additionalPadding = 0;

        if (dropDownVisible) {
            additionalPadding += 36;
        }

        if (clearVisible) {
            additionalPadding += 36;
        }

        if (etAddress != null) {
            final int padding = additionalPadding;
            // Converts dp to pixels, rounding to the nearest pixel. With both buttons at density
            // 3.0: 72 × 3 + 0.5 = 216.5, cast to 216 px.
            int tr = (int) (padding * getResources().getDisplayMetrics().density + 0.5f);
            int pS = etAddress.getPaddingStart();
            int pT = etAddress.getPaddingTop();
            int pB = etAddress.getPaddingBottom();

            // Animates the right padding from its current value to the target over 150 ms after a
            // 400 ms delay, keeping the start, top and bottom padding captured here. Each call
            // starts its own animator.
            ValueAnimator paddingAnimator = ValueAnimator.ofInt(etAddress.getPaddingRight(), tr);
            paddingAnimator.addUpdateListener(r -> {
                try {
                    etAddress.setPadding(pS, pT, (Integer) r.getAnimatedValue(), pB);
                } catch (Exception e) {
                }
                // The flags are read on every frame. A show shortly before the frame fades the
                // clear button in with the animated fraction, unless it is already fully opaque.
                if (clearVisible) {
                    if (btnClear.getAlpha() != 1.0f) {
                        btnClear.setVisibility(View.VISIBLE);
                        try {
                            btnClear.setAlpha(r.getAnimatedFraction());
                        } catch (Exception e) {
                            if (btnClear != null) {
                                btnClear.setAlpha(1.0f);
                            }
                        }
                    }
                } else {
                    try {
                        // Fades from 0.85 downward, so at fraction 0.5 the alpha is 0.35. At
                        // fraction 1 the button is removed from layout.
                        btnClear.setAlpha((float) (0.85 - r.getAnimatedFraction()));
                    } catch (Exception e) {
                        if (btnClear != null) {
                            btnClear.setAlpha(0);
                        }
                    }

                    try {
                        if (r.getAnimatedFraction() >= 1) {
                            btnClear.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        if (btnClear != null) {
                            btnClear.setVisibility(View.GONE);
                        }
                    }
                }

                // The drop-down button has no fade; its visibility follows the flag on each frame.
                if (dropDownVisible) {
                    btnDropDown.setVisibility(View.VISIBLE);
                } else {
                    btnDropDown.setVisibility(View.GONE);
                }

            });
            paddingAnimator.setDuration(150);
            paddingAnimator.setStartDelay(400);
            paddingAnimator.start();
        }
    }

}
