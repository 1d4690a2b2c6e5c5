/*
 * Binds GlovoPopupDialog's title, description, image and two button fields by id from a given
 * source view, and sets them to null on unbind. Each lookup is required. A layout that lacks one
 * of the five ids, or holds a view of another type there, makes the constructor throw.
 */
package pl.quadetor.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class GlovoPopupDialog_ViewBinding implements Unbinder {
  private GlovoPopupDialog target;

  /**
   * The source is the view tree the ids are searched in; for a dialog, ButterKnife passes the
   * window's decor view.
   */
  public GlovoPopupDialog_ViewBinding(GlovoPopupDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialogGlovoPopup_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.dialogGlovoPopup_description, "field 'tvDescription'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.dialogGlovoPopup_imageView, "field 'ivImage'", ImageView.class);
    target.btGoToGlovo = Utils.findRequiredViewAsType(source, R.id.dialogGlovoPopup_goToGlovo, "field 'btGoToGlovo'", Button.class);
    target.btStayInPP = Utils.findRequiredViewAsType(source, R.id.dialogGlovoPopup_stayInPP, "field 'btStayInPP'", Button.class);
  }

  @Override
  public void unbind() {
    GlovoPopupDialog target = this.target;
    // Guards against a double unbind: the first call clears target, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.ivImage = null;
    target.btGoToGlovo = null;
    target.btStayInPP = null;
  }
}
