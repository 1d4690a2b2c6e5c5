/*
 * Declares the app's persisted settings: login and password, the signed-in user, a current address
 * and a list of address texts, the last order with its delivery time, rated and exit-poll flags,
 * alert times, a counter and a random number. In AppPreferences, isUpdateAlertDue and
 * isSecureMessageOutdated also record state, so calling them can change their next answer.
 */
package pl.quadetor.storage;

import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.model.Address;
import pl.quadetor.model.LastOrderInfo;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.user.User;

public interface AppPreferenceStore {

    void clearCredentials();

    Address getAddress();

    void addAddressText(String text);

    void setGlovoSoftAlertTime(long dateInMillis);

    void saveLastOrder(OrderConfirmation order, DateTime deliveryTime);

    void clearUserData();

    void setUser(User newUser);

    void setRandomNumber(int nextInt);

    LastOrderInfo getLastOrder();

    long getGlovoSoftAlertTime();

    void setCounter(int i);

    boolean isUpdateAlertDue();

    void setPassword(String password);

    void setAddress(Address address);

    String getLogin();

    List<String> getAddressesText();

    boolean isSecureMessageOutdated();

    void setExitPollFilled();

    boolean isLoggedIn();

    void setAppRated();

    String getPassword();

    void clearLastOrder();

    boolean isAppRated();

    void saveCredentials(String login, String password);

    boolean isExitPollFilled();

    User getUser();

    int getRandomNumber();
}
