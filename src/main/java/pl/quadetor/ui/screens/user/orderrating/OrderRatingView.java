/*
 * Contract the presenter drives: setters that fill the order and restaurant details, getters
 * returning each rating as a whole number and the comment text, a toggle for the done button and
 * three outcome dialogs.
 */
package pl.quadetor.ui.screens.user.orderrating;

import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface OrderRatingView extends BaseViewInterface {

    void loadRestaurantLogo(String restaurantLogoUrl);

    void setOrderId(String orderId);

    int getQualityRating();

    void setRestaurantAddress(String restaurantAddress);

    int getDeliveryRating();

    int getOverallRating();

    void setDoneButtonEnabled(boolean enable);

    void setRestaurantName(String s);

    void setOrderDate(String s);

    String getComment();

    void showRatingSuccess();

    void setOrderAddress(Address address);

    void setOrderContent(String orderItems);

    void showRatingTooLateError();

    void showAlreadyRatedError();
}
