/*
 * Calls the address presenter makes on its screen: the order-status states, the saved-address
 * result, promoboxes and navigation to confirmation or rating. It also takes the picker fragment's
 * AddressHost callbacks.
 */
package pl.quadetor.ui.screens.address;

import java.util.List;

import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.address.fragment.AddressHost;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface AddressView extends BaseViewInterface, AddressHost {
    void showOrderValid();

    void showOrderExpired();

    void onAddressSaved();

    void showOrderConfirmation(OrderConfirmation confirmation, String cartId);

    void showOrderRating(OrderConfirmation orderConfirmation);

    /**
     * A null user means there are no saved addresses to offer.
     */
    void showUserAddresses(User user);

    void showPromoboxes(List<Promobox> promoboxList);

    void showOrderAlmostExpired();
}
