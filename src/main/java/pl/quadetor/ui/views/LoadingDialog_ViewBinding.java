/*
 * Binds LoadingDialog's single image field from the inflated dialog view and clears it on unbind.
 * LoadingDialog is a plain object, so the source view is passed in explicitly.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.dialogLoading_ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    // Throws on a second unbind, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
