/*
 * Connects TermsActivity's webView field to the view with the matching id, and clears that field
 * again on unbind.
 */
package pl.quadetor.ui.screens.terms;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class TermsActivity_ViewBinding implements Unbinder {
    private TermsActivity target;

    public TermsActivity_ViewBinding(TermsActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.activityTerms_webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        TermsActivity target = this.target;
        // Nulling target first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
