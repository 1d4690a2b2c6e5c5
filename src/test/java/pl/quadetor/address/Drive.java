package pl.quadetor.address;

import static org.robolectric.Shadows.shadowOf;
import static pl.quadetor.AppHost.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.AppHost;
import pl.quadetor.R;

/** Drives the app's screens the way a user does: typing, tapping texts, confirming dialogs. */
public final class Drive {

    private Drive() {
    }

    /** Lets pending calls and their callbacks finish. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1_500;
        until(() -> System.currentTimeMillis() > end);
    }

    /** From the app's start: types the address, presses Done and opens the restaurant list it starts. */
    public static Activity listFor(String baseUrl, String typed) throws Exception {
        return listFrom(AppHost.launch(baseUrl), typed);
    }

    /** On the address screen: types the address, presses Done and opens the restaurant list it starts. */
    public static Activity listFrom(Activity address, String typed) throws Exception {
        ((AutoCompleteTextView) address.findViewById(R.id.viewAddressPicker_etCity)).setText(typed);
        address.findViewById(R.id.activityAddress_btnDone).performClick();
        until(() -> shadowOf(address).peekNextStartedActivity() != null);
        Activity list = AppHost.next(address);
        until(() -> list.findViewById(R.id.activityRestaurantList_vNoRestaurants).getVisibility() == View.VISIBLE
                || rows(list, R.id.activityRestaurantList_rvRestaurants).getChildCount() > 1);
        return list;
    }

    /** The list laid out on a phone-sized screen, so its rows exist as views. */
    public static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button showing the text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a product of the restaurant's menu, opening its category first if it is closed. */
    public static void tapProduct(Activity restaurant, String category, String product) {
        if (find(rows(restaurant, R.id.fragmentRestaurantMenu_rvMenu), product) == null) {
            tap(rows(restaurant, R.id.fragmentRestaurantMenu_rvMenu), category);
        }
        tap(rows(restaurant, R.id.fragmentRestaurantMenu_rvMenu), product);
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Presses the positive button of the androidx alert dialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a restaurant on the list, confirms the list's question if it asks one, and opens its screen. */
    public static Activity openRestaurant(Activity list, String name) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(rows(list, R.id.activityRestaurantList_rvRestaurants), name);
        if (ShadowDialog.getLatestDialog() != before) {
            confirm();
        }
        Activity restaurant = AppHost.next(list);
        until(() -> rows(restaurant, R.id.fragmentRestaurantMenu_rvMenu).getChildCount() > 1);
        settle();
        return restaurant;
    }
}
