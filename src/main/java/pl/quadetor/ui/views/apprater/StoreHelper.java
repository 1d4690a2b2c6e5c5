/*
 * Opens this app's store listing. forActivity wraps an activity, and openStore tries a market link
 * first. If no app handles that link, it falls back to the web listing page. Both links are built
 * from the activity's package name.
 */
package pl.quadetor.ui.views.apprater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class StoreHelper {

    public static StoreLauncher forActivity(Activity activity) {
        return new StoreLauncher(activity);
    }

    public static class StoreLauncher {
        private final Activity activity;

        public StoreLauncher(Activity activity) {
            this.activity = activity;
        }

        private Intent marketIntent(String packageName) {
            Uri marketUri = Uri.parse("market://details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // NO_HISTORY drops the store screen from history once the user leaves it.
                // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else {
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            return marketIntent;
        }

        public void openStore() {
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(marketIntent(packageName));
            } catch (ActivityNotFoundException anfe) {
                // This second start is not inside a try, so a device with no handler for the web
                // link throws ActivityNotFoundException here.
                activity.startActivity(webIntent(packageName));
            }
        }

        private Intent webIntent(String packageName) {
            Uri webUri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
            return new Intent(Intent.ACTION_VIEW, webUri);
        }
    }
}
