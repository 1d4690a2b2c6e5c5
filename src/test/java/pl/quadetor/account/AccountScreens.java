/*
 * Static helpers the account tests run against live Robolectric activities. pickMenuItem opens the
 * toolbar popup, searches every window root for a list owned by the screen, clicks the item whose
 * title matches, and returns the Intent the screen then started. The other helpers set and read
 * field text, read TextInputLayout errors, read the newest dialog, and fetch the app's
 * UserManager. Each helper casts the view found by id without checking, so the id must exist on
 * the screen with the expected type.
 */
package pl.quadetor.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.checkout.UserManager;

/** What the account tests do on screens: the toolbar menu, fields, errors, dialogs. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Taps the toolbar's user button, picks the popup menu's item with the given title; returns the Intent it sent. */
    static Intent pickMenuItem(Activity screen, int titleRes) throws Exception {
        // The popup appears in a window of its own, outside the activity's view tree. After the
        // click the looper is idled so that window exists before the roots are searched.
        screen.findViewById(R.id.ivToolbarButtonLogin).performClick();
        ShadowLooper.idleMainLooper();
        String title = screen.getString(titleRes);
        List<View> roots = windowRoots();
        // Roots are walked from the end of the list backwards, so the most recently added window
        // is tried first. Lists whose context unwraps to another activity are skipped.
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = findList(roots.get(r));
            if (list == null || activityOf(list.getContext()) != screen) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItem && ((MenuItem) item).getTitle().toString().equals(title)) {
                    // A null view is passed, and position i serves as both position and id. The
                    // menu's item-click handler runs, and the idle below lets any started activity
                    // be recorded.
                    list.performItemClick(null, i, i);
                    ShadowLooper.idleMainLooper();
                    // Robolectric returns null here if the chosen item started nothing.
                    return shadowOf(screen).getNextStartedActivity();
                }
            }
        }
        // Reached when no list of this screen holds an item with that title, for example when the
        // popup did not open.
        throw new AssertionError("no menu item " + title);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        // WindowManagerGlobal and its mViews field are internal platform members reached by
        // reflection. The list holds one root view per window added in the process, popups and
        // dialogs included.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(global.getMethod("getInstance").invoke(null));
    }

    private static Context activityOf(Context context) {
        // A view's context can be a chain of ContextWrappers around the activity. Unwrapping stops
        // at the first Activity, or at a context that is not a wrapper, and the result is compared
        // by identity with the screen.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static ListView findList(View view) {
        // Depth-first: only the first ListView met in child order is returned, and null if the
        // tree holds none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String error(Activity screen, int layoutId) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layoutId)).getError();
        // Null means the layout shows no error, which the tests expect for fields that passed.
        return error == null ? null : error.toString();
    }

    static Dialog dialog() {
        // This is the newest dialog shown in the process, or null when none has been shown; one
        // test asserts exactly that.
        return ShadowDialog.getLatestDialog();
    }

    static String dialogMessage() {
        // Uses the platform message id that AlertDialog fills. With no dialog shown, dialog() is
        // null and this call throws.
        TextView message = dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    static UserManager users() {
        return App.getAppComponent(RuntimeEnvironment.getApplication()).getUserManager();
    }

}
