/*
 * Fluent helper that opens the user's mail app with a recipient and an optional subject. The
 * Builder collects the values. send builds a mailto SENDTO intent wrapped in an app chooser, and
 * launch shows a short toast instead of failing when no activity can handle it.
 */
package pl.quadetor.mail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import pl.quadetor.R;

public class MailComposer {

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String recipient;
        private String subject;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRecipient(String recipient) {
            this.recipient = recipient;
            return this;
        }

        /**
         * Takes a string resource ID and resolves it at once with the builder's context, so the
         * subject is stored as text.
         */
        public Builder setSubject(int subject) {
            this.subject = context.getString(subject);
            return this;
        }

        public void send() {
            // SENDTO with a mailto URI limits handlers to apps that accept mailto links.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", recipient, null));
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            launch(Intent.createChooser(intent, context.getString(R.string.intentEmail_chooseApp)));
        }

        /**
         * Catches only ActivityNotFoundException; any other launch failure propagates to the
         * caller.
         */
        private void launch(Intent intent) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.intentEmail_noApp, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
