/*
 * Connects NewsletterActivity's vToolbar field to the view with id vToolbar in the given root, and
 * clears that field again on unbind.
 */
package pl.quadetor.ui.screens.newsletter;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class NewsletterActivity_ViewBinding implements Unbinder {
  private NewsletterActivity target;

  public NewsletterActivity_ViewBinding(NewsletterActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a Toolbar, and the message names the field.
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.vToolbar, "field 'vToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewsletterActivity target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
  }
}
