/*
 * Binds the contact screen's web view field to the layout and clears it on unbind.
 */
package pl.quadetor.ui.screens.contact;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    // Throws if the layout has no web view with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activityContact_webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
