package pl.quadetor.ui.screens.user.profile.adapters;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.model.user.UserProfileCard;

public class UserProfileAdapter extends FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> {

    /**
     * Starts with no rows; populateItems supplies them.
     */
    public UserProfileAdapter() {
        super(Collections.emptyList());
    }

    /**
     * user must not be null. Row order: address header and addresses, then divider, card header
     * and cards, then divider, the Payback row and one closing divider. A null or empty list drops
     * its whole section. Example: 2 addresses and 1 card give 9 rows; with no cards, 6 rows.
     */
    public void populateItems(final User user,
                              final UserProfileCreditCardItem.CreditCardDeleteListener creditCardListener,
                              final UserProfileAddressItem.AddressDeleteListener addressListener,
                              final UserProfilePaybackItem.PaybackClickListener paybackListener) {
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> list = new ArrayList<>();
        if (user.addresses() != null && !user.addresses().isEmpty()) {
            list.add(new UserProfileHeaderItem(App.getStringResource(R.string.activityUserProfile_addresses)));
            for (UserProfileAddress address : user.addresses()) {
                list.add(new UserProfileAddressItem(address, addressListener));
            }
        }
        if (user.creditCards() != null && !user.creditCards().isEmpty()) {
            list.add(new UserProfileDividerItem());
            list.add(new UserProfileHeaderItem(App.getStringResource(R.string.activityUserProfile_creditcards)));
            for (UserProfileCard card : user.creditCards()) {
                list.add(new UserProfileCreditCardItem(card, creditCardListener));
            }

        }
        list.add(new UserProfileDividerItem());
        list.add(new UserProfilePaybackItem(paybackListener));
        list.add(new UserProfileDividerItem());
        updateDataSet(list);
        // Redraws every row, since the whole list is replaced at once.
        notifyDataSetChanged();
    }
}
