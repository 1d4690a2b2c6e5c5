/*
 * Maps each setting of AppPreferenceStore to a key in the default shared preferences, and every
 * write goes through BasePreferences' encrypted helpers under a key ending in "_HASHED". Most
 * reads use the migrating helpers, which first look for an older plain key without that suffix,
 * copy it to the encrypted key and delete it, so the first read after an upgrade also writes. The
 * secure message build, alert times and random number have no plain key to migrate from. The clear
 * methods remove both key forms.
 */
package pl.quadetor.storage;

import android.content.Context;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.model.Address;
import pl.quadetor.model.LastOrderInfo;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.user.User;

public class AppPreferences extends BasePreferences implements AppPreferenceStore {

    public AppPreferences(Context context, Gson gson) {
        super(context, gson);
    }

    private void saveUpdateAlertDate(String s) {
        putEncrypted("date_when_update_alert_was_shown"+"_HASHED", s);
    }

    @Override
    public void saveCredentials(String login, String password) {
        putEncrypted("login"+"_HASHED", login);
        putEncrypted("password"+"_HASHED", password);
    }

    @Override
    public void setCounter(int counter) {
        putInt("counter"+"_HASHED", counter);
    }

    @Override
    public String getPassword() {
        return getStringMigrating("password", "password"+"_HASHED");
    }

    @Override
    public void setExitPollFilled() {
        putBoolean("exit_poll_filled"+"_HASHED", true);
    }

    @Override
    public void clearLastOrder() {
        removePlain("last order data");
        removePlain("last_order_data"+"_HASHED");
    }

    @Override
    public String getLogin() {
        return getStringMigrating("login", "login"+"_HASHED");
    }

    @Override
    public LastOrderInfo getLastOrder() {
        return getObjectMigrating("last order data", "last_order_data"+"_HASHED", LastOrderInfo.class);
    }

    @Override
    public void setAppRated() {
        putBoolean("app_rated"+"_HASHED", true);
    }

    @Override
    public boolean isExitPollFilled() {
        // Only a plain true is migrated; a missing or unparsable encrypted value reads as false.
        return getBooleanMigrating("exit_poll_filled", "exit_poll_filled"+"_HASHED");
    }

    @Override
    public List<String> getAddressesText() {
        return getListMigrating("addresses_text", "addresses_text"+"_HASHED", String.class);
    }

    // True when the stored build number differs from 1668; the current one is then stored.
    @Override
    public boolean isSecureMessageOutdated() {
        // A missing value counts as outdated and stores 1668, so the next call returns false.
        if (getDecrypted("secure_message_build"+"_HASHED") == null) {
            saveSecureMessageBuild(1668);
            return true;
        } else
            try {
                // A stored value that does not parse as an int is left in place and reported as
                // outdated.
                if (1668 == Integer.parseInt(getDecrypted("secure_message_build"+"_HASHED"))) {
                    return false;
                } else {
                    saveSecureMessageBuild(1668);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
    }

    @Override
    public void clearUserData() {
        // Removes the user, credentials, address and address texts in both plain and encrypted
        // form; the last order, flags, alert times and the "uuid" entry used for the encryption
        // key stay.
        removePlain("USER");
        removePlain("login");
        removePlain("password");
        removePlain("address");
        removePlain("addresses_text");
        removePlain("USER"+"_HASHED");
        removePlain("login"+"_HASHED");
        removePlain("password"+"_HASHED");
        removePlain("address"+"_HASHED");
        removePlain("addresses_text"+"_HASHED");
    }

    @Override
    public boolean isLoggedIn() {
        // Each getter may migrate a plain legacy value as a side effect; a login without a
        // password, or the reverse, counts as logged out.
        return getLogin() != null && getPassword() != null;
    }

    @Override
    public void clearCredentials() {
        // Unlike clearUserData, this keeps the address and address texts.
        removeKey("login");
        removeKey("password");
        removeKey("USER");
        removeKey("login"+"_HASHED");
        removeKey("password"+"_HASHED");
        removeKey("USER"+"_HASHED");
    }

    // True at most once per calendar day.
    @Override
    public boolean isUpdateAlertDue() {
        // Days are compared as formatted text in the default locale and time zone, so a change of
        // locale alters the month name and reads as a new day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = Calendar.getInstance().getTime();
        String currentDate = dateFormat.format(date);
        String prevDate = getDecrypted("date_when_update_alert_was_shown"+"_HASHED");
        // The first call ever reports due and records today, so a second call on the same day
        // returns false.
        if (prevDate == null) {
            saveUpdateAlertDate(currentDate);
            return true;
        } else if (currentDate.equals(prevDate)) {
            return false;
        } else {
            saveUpdateAlertDate(currentDate);
            return true;
        }
    }

    @Override
    public int getRandomNumber() {
        // There is no legacy key, so the plain lookup uses a null key; a missing or unparsable
        // value reads as 0.
        return getIntMigrating(null, "random_number"+"_HASHED");
    }

    @Override
    public boolean isAppRated() {
        return getBooleanMigrating("app_rated", "app_rated"+"_HASHED");
    }

    private void saveSecureMessageBuild(int build) {
        putInt("secure_message_build"+"_HASHED", build);
    }

    @Override
    public User getUser() {
        return getObjectMigrating("USER", "USER"+"_HASHED", User.class);
    }

    @Override
    public long getGlovoSoftAlertTime() {
        // Returns 0 until set, or when the stored text does not parse as a long.
        return getLong("date_when_glovo_soft_alert_was_shown"+"_HASHED");
    }

    @Override
    public void saveLastOrder(OrderConfirmation order, DateTime deliveryTime) {
        // Stores the time of saving next to the delivery time.
        LastOrderInfo info = new LastOrderInfo(order, DateTime.now(), deliveryTime);
        putJson("last_order_data"+"_HASHED", info);
    }

    @Override
    public void setPassword(String password) {
        putEncrypted("password"+"_HASHED", password);
    }

    @Override
    public void setUser(User user) {
        putJson("USER"+"_HASHED", user);
    }

    @Override
    public void setAddress(Address address) {
        putJson("address"+"_HASHED", address);
    }

    @Override
    public Address getAddress() {
        return getObjectMigrating("address", "address"+"_HASHED", Address.class);
    }

    @Override
    public void addAddressText(String text) {
        // The list is built anew on each read and is empty when nothing is stored, so adding to it
        // changes nothing until putList writes it back; an exact duplicate leaves the stored list
        // untouched.
        List<String> stringList = getAddressesText();
        if (!stringList.contains(text)) {
            stringList.add(text);
            putList("addresses_text"+"_HASHED", stringList);
        }
    }

    @Override
    public void setGlovoSoftAlertTime(long dateInMillis) {
        putLong("date_when_glovo_soft_alert_was_shown"+"_HASHED", dateInMillis);
    }

    @Override
    public void setRandomNumber(int randomNumber) {
        putInt("random_number"+"_HASHED", randomNumber);
    }
}
