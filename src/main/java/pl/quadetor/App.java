/*
 * Sets up process-wide state: a Dagger application component with a screen injector derived from
 * it, a static application context, a connectivity receiver and several third-party libraries.
 * onCreate stores the context and builds the components before registering the receiver, since the
 * receiver asks this class for the event bus. Most static helpers depend on onCreate having run;
 * before it, appContext and both components are null.
 */
package pl.quadetor;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

import pl.syvelia.paymentsmobile.dotpay.AppSDK;
import pl.syvelia.paymentsmobile.dotpay.Configuration;
import pl.syvelia.paymentsmobile.dotpay.managers.PaymentManager;
import pl.quadetor.android.receivers.InternetBroadcastReceiver;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.DaggerAppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.di.module.AndroidModule;
import pl.quadetor.di.module.NetworkModule;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {

    /**
     * Set in onCreate and read by the static helpers below, which fail or return null if called
     * earlier.
     */
    private static Context appContext;

    private AppComponent appComponent;
    private ScreenInjector screenComponent;

    /**
     * Works with any Context of this process because it goes through the application object; the
     * cast throws ClassCastException if that object is not an App.
     */
    public static AppComponent getAppComponent(Context context) {
        App app = (App) context.getApplicationContext();
        return app.appComponent;
    }

    public static ScreenInjector getScreenComponent(Context context) {
        App app = (App) context.getApplicationContext();
        return app.screenComponent;
    }

    /**
     * The screen injector is created from appComponent with a new NetworkModule, so it must be
     * built after it.
     */
    private void initComponents() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();

        builder.androidModule(new AndroidModule(this));

        appComponent = builder.build();
        screenComponent = appComponent.createScreenInjector(new NetworkModule());
    }

    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Initialises the payment SDK first, then sets its static Configuration: payment result off, a
     * capitalised end-aligned channel-change label, form colours and text size, merchant name and
     * policy page.
     */
    private void initPaymentSdk() {
        AppSDK.initialize(this);
        PaymentManager.getInstance().enableSecureFlagOnWindows(true);

        Configuration.setPaymentResultEnabled(false);

        Configuration.setPaymentFormChannelText(R.string.activityCheckout_buttonChange);
        Configuration.setPaymentFormChannelTextAllCaps(true);
        Configuration.setPaymentFormChannelTextGravity(Gravity.END);
        Configuration.setPaymentFormChannelTextColor(R.color.color_green_light);
        Configuration.setButtonBackgroundColorResource(R.color.color_green_light);

        Configuration.setPaymentAmountTextColor(R.color.color_green_light);
        Configuration.setPaymentDescriptionTextColor(R.color.color_text);
        Configuration.setPaymentReceiverTextColor(R.color.color_red);
        Configuration.setPaymentFormChannelTextSize(16);

        Configuration.setMerchantName("FoodOrder");

        Configuration.setMerchantPolicyUrl("https://foodorder.example/raw/terms.html");
    }

    private void initJodaTime() {
        JodaTimeAndroid.init(this);
    }

    private void initReserved() {
    }

    /**
     * Crash reporting is started before fonts, Joda time zone data and the payment SDK, so it is
     * already active while they initialise.
     */
    private void initLibraries() {
        eu.davidea.flexibleadapter.utils.Log.setLevel(10);

        Fabric.with(this, new Crashlytics());
        initCalligraphy();
        initJodaTime();
        initPaymentSdk();
        initReserved();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initComponents();
        // The connectivity broadcast is sticky and can arrive right after registration, and its
        // handler calls getAppComponent, so this must follow initComponents.
        registerReceiver(new InternetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initLibraries();

        // The returned instance is discarded; the call only creates the analytics singleton at
        // startup.
        FirebaseAnalytics.getInstance(this);

    }

    public static String getStringResource(int id)
    {
        return appContext.getResources().getString(id);
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    /**
     * When nothing has focus, a new View takes its place so getWindowToken is never called on
     * null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Integer division of the default display height in pixels: 1920 gives 384, and 1921 also
     * gives 384.
     */
    public static int getDisplayHeightFifth(){
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y / 5;
    }
}
