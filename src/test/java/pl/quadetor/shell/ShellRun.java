package pl.quadetor.shell;

import static org.robolectric.Shadows.shadowOf;
import static pl.quadetor.AppHost.until;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Waiting on the app's background work from the shell jobs' tests. */
final class ShellRun {

    private ShellRun() {
    }

    /** The next screen the activity starts, waiting for it. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        Object[] seen = new Object[1];
        until(() -> (seen[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T result = (T) seen[0];
        return result;
    }

    /** The message of the latest androidx alert dialog, once one shows. */
    static AlertDialog latestAlert() throws InterruptedException {
        return await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }
}
