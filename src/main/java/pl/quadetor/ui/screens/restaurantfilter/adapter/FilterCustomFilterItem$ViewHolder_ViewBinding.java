/*
 * Assigns FilterCustomFilterItem.ViewHolder's three view fields from a row's root: the checkable
 * root, the label and the icon. Each is looked up by id and cast, and the lookup fails if a view
 * is absent or of another type. unbind clears them and may be called only once.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class FilterCustomFilterItem$ViewHolder_ViewBinding implements Unbinder {
  private FilterCustomFilterItem.ViewHolder target;

  public FilterCustomFilterItem$ViewHolder_ViewBinding(FilterCustomFilterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.checkableRoot = Utils.findRequiredViewAsType(source, R.id.itemProduct_vRoot, "field 'checkableRoot'", Checkable.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.itemFilter_text, "field 'textView'", TextView.class);
    target.blikImageView = Utils.findRequiredViewAsType(source, R.id.itemFilter_icon, "field 'blikImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterCustomFilterItem.ViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkableRoot = null;
    target.textView = null;
    target.blikImageView = null;
  }
}
