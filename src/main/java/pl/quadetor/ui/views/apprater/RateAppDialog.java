/*
 * Runs a two-step rating prompt on an activity. showFirstPrompt is the entry point: Yes leads to
 * showHappyPrompt and No to showSadPrompt. The happy prompt can open the store listing, and the
 * sad prompt can compose feedback mail. Every answer in the second prompt except the happy No sets
 * the stored counter to 3 through disableRatingPrompt.
 */
package pl.quadetor.ui.views.apprater;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import pl.quadetor.R;
import pl.quadetor.mail.MailComposer;
import pl.quadetor.storage.AppPreferenceStore;

public class RateAppDialog {
    private AppCompatActivity activity;
    /**
     * Holds only the most recently created prompt, since each show method overwrites it.
     */
    private Dialog dialog;
    private AppPreferenceStore prefs;

    public RateAppDialog(AppCompatActivity activity, AppPreferenceStore preferenceStore) {
        this.activity = activity;
        this.prefs = preferenceStore;
    }

    private void showSadPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setMessage(R.string.dialog_appRateSadMessage)
                .setPositiveButton(R.string.dialog_appRateSadYes, (dialog, which) -> {
                    sendFeedbackEmail(activity);
                    disableRatingPrompt();
                })
                .setNegativeButton(R.string.dialog_appRateSadNo, (dialog, which) -> {
                    disableRatingPrompt();
                });
        dialog = builder.create();
        // Skips showing while the activity is finishing, because a dialog needs a live activity
        // window.
        if (!activity.isFinishing()) dialog.show();
    }

    public void showFirstPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setMessage(R.string.dialog_appRateFirstMessage)
                .setPositiveButton(R.string.dialog_appRateFirstYes, (dialog, which) -> showHappyPrompt())
                .setNegativeButton(R.string.dialog_appRateFirstNo, (dialog, which) -> showSadPrompt());

        dialog = builder.create();
        if (!activity.isFinishing()) dialog.show();
    }

    private void sendFeedbackEmail(Activity activity) {
        // The recipient and subject are fixed, and sending is left to MailComposer.
        MailComposer.Builder mailComposer = MailComposer.create(activity);
        mailComposer.setRecipient("contact@app.example");
        mailComposer.setSubject(R.string.other_customerCareAppReviewMailTitle);
        mailComposer.send();
    }

    private void showHappyPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder
                .setMessage(R.string.dialog_appRateHappyMessage)
                .setPositiveButton(R.string.dialog_appRateHappyYes, (dialog, which) -> {
                    disableRatingPrompt();
                    rateOnStore(activity);
                })
                .setNegativeButton(R.string.dialog_appRateHappyNo, (dialog, which) -> {
                    // Here dialog is the lambda parameter, so the clicked prompt is cancelled. The
                    // counter is not touched on this path.
                    dialog.cancel();
                });
        dialog = builder.create();
        if (!activity.isFinishing()) dialog.show();
    }

    private void disableRatingPrompt() {
        prefs.setCounter(3);
    }

    private void rateOnStore(Activity activity) {
        StoreHelper.forActivity(activity)
                .openStore();
    }


}
