/*
 * Maps each registered screen Activity class to two labels: a CamelCase GTM name and a snake_case
 * screen key. Both lookups match the exact class, so a subclass of a registered Activity is not
 * found. The getter then throws NullPointerException with the class name in the message. A new
 * screen needs an entry in both maps, because each getter reads only its own map.
 */
package pl.quadetor.tracking.gtm.util;

import android.app.Activity;

import java.util.HashMap;

import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.cart.CartActivity;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsActivity;
import pl.quadetor.ui.screens.changeaddress.ChangeAddressActivity;
import pl.quadetor.ui.screens.checkout.CheckoutActivity;
import pl.quadetor.ui.screens.checkout.informationforsupplier.InformationForSupplierActivity;
import pl.quadetor.ui.screens.checkout.payback.add.PaybackCardActivity;
import pl.quadetor.ui.screens.checkout.payback.verify.VerifyPaybackCardActivity;
import pl.quadetor.ui.screens.checkout.userdata.UserDataActivity;
import pl.quadetor.ui.screens.checkout.voucher.VoucherCodeActivity;
import pl.quadetor.ui.screens.contact.ContactActivity;
import pl.quadetor.ui.screens.deeplink.DeepLinkActivity;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductActivity;
import pl.quadetor.ui.screens.newsletter.NewsletterActivity;
import pl.quadetor.ui.screens.orderstatus.OrderStatusActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.restaurantfilter.FilterActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.screens.terms.TermsActivity;
import pl.quadetor.ui.screens.user.changepassword.ChangePasswordActivity;
import pl.quadetor.ui.screens.user.forgottenpassword.ForgottenPasswordActivity;
import pl.quadetor.ui.screens.user.login.UserLoginActivity;
import pl.quadetor.ui.screens.user.orderhistory.OrderHistoryActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileUserDataActivity;
import pl.quadetor.ui.screens.user.register.UserRegisterActivity;
import pl.quadetor.ui.screens.webView.WebViewActivity;

/**
 * The class holds no state apart from the two static maps, so any instance behaves the same as any
 * other.
 */
public class ActivityNameResolver {

    /**
     * Built once in an anonymous HashMap subclass's initializer when the class loads, and only
     * read after that. Every resolver instance shares it.
     */
    private static final HashMap<Class, String> gtmNames = new HashMap<Class, String>() {{
        put(AddressActivity.class, "Address");
        // Labels need not match class names: ChangeAddressActivity reports as AddressModal.
        put(ChangeAddressActivity.class, "AddressModal");
        put(VoucherCodeActivity.class, "AddVoucherCode");
        put(CheckoutActivity.class, "Checkout");
        put(DeepLinkActivity.class, "DeepLink");
        put(FilterActivity.class, "Filter");
        put(InformationForSupplierActivity.class, "InformationForSupplier");
        put(ModifyProductActivity.class, "ModifyProduct");
        put(OrderStatusActivity.class, "OrderStatus");
        // UserDataActivity reports as PersonalData, not UserData.
        put(UserDataActivity.class, "PersonalData");
        put(RestaurantActivity.class, "Restaurant");
        put(RestaurantListActivity.class, "RestaurantList");
        put(TermsActivity.class, "Terms");
        put(OrderRatingActivity.class, "RateOrder");
        put(OrderHistoryActivity.class, "OrderHistory");
        put(UserLoginActivity.class, "UserLogin");
        put(UserRegisterActivity.class, "UserRegister");
        // ForgottenPasswordActivity reports as ResetPassword.
        put(ForgottenPasswordActivity.class, "ResetPassword");
        put(CartActivity.class, "Cart");
        put(CartSuggestionsActivity.class, "CartSuggestions");
        put(ContactActivity.class, "Contact");
        put(PaybackCardActivity.class, "PaybackCard");
        put(VerifyPaybackCardActivity.class, "VerifyPaybackCard");
        put(NewsletterActivity.class, "Newsletter");
        put(ChangePasswordActivity.class, "ChangePassword");
        put(UserProfileActivity.class, "UserProfile");
        put(UserProfileUserDataActivity.class, "UserProfilePersonalData");
        // A screen missing from this map makes ActivityPath.buildPath throw as soon as that screen
        // is in the path.
        put(WebViewActivity.class, "WebView");
    }};

    /**
     * Holds the same 28 classes as gtmNames. Each label is the snake_case form of its CamelCase
     * counterpart, for example AddVoucherCode becomes add_voucher_code.
     */
    private static final HashMap<Class, String> screenKeys = new HashMap<Class, String>() {{
        put(AddressActivity.class, "address");
        put(ChangeAddressActivity.class, "address_modal");
        put(VoucherCodeActivity.class, "add_voucher_code");
        put(CheckoutActivity.class, "checkout");
        put(DeepLinkActivity.class, "deep_link");
        put(FilterActivity.class, "filter");
        put(InformationForSupplierActivity.class, "information_for_supplier");
        put(ModifyProductActivity.class, "modify_product");
        put(OrderStatusActivity.class, "order_status");
        put(UserDataActivity.class, "personal_data");
        put(RestaurantActivity.class, "restaurant");
        put(RestaurantListActivity.class, "restaurant_list");
        put(TermsActivity.class, "terms");
        put(OrderRatingActivity.class, "rate_order");
        put(OrderHistoryActivity.class, "order_history");
        put(UserLoginActivity.class, "user_login");
        put(UserRegisterActivity.class, "user_register");
        put(ForgottenPasswordActivity.class, "reset_password");
        put(CartActivity.class, "cart");
        put(CartSuggestionsActivity.class, "cart_suggestions");
        put(ContactActivity.class, "contact");
        put(PaybackCardActivity.class, "payback_card");
        put(VerifyPaybackCardActivity.class, "verify_payback_card");
        put(NewsletterActivity.class, "newsletter");
        put(ChangePasswordActivity.class, "change_password");
        put(UserProfileActivity.class, "user_profile");
        put(UserProfileUserDataActivity.class, "user_profile_personal_data");
        put(WebViewActivity.class, "web_view");
    }};

    /**
     * Example: getGtmName(CartActivity.class) returns Cart. An unmapped class, or a null one,
     * throws NullPointerException instead of returning null.
     */
    public String getGtmName(Class<? extends Activity> activityClass) {
        // The lookup uses Class equality, so the class passed in must be exactly a registered key.
        String name = gtmNames.get(activityClass);
        // An unregistered screen therefore fails here instead of passing a null name on.
        if (name == null)
            throw new NullPointerException("Activity " + activityClass.getSimpleName() + " is not registered to GTM");
        return name;
    }

    /**
     * Same contract as getGtmName, but it reads screenKeys, so CartActivity.class yields cart.
     */
    public String getScreenKey(Class<? extends Activity> activityClass) {
        String name = screenKeys.get(activityClass);
        if (name == null)
            throw new NullPointerException("Activity " + activityClass.getSimpleName() + " is not registered to GTM");
        return name;
    }
}
