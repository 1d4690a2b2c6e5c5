/*
 * Binding for BaseNameViewHolder: the constructor assigns tvName from the item view, and unbind
 * sets it back to null.
 */
package pl.quadetor.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class BaseNameViewHolder_ViewBinding implements Unbinder {
  private BaseNameViewHolder target;

  public BaseNameViewHolder_ViewBinding(BaseNameViewHolder target, View source) {
    this.target = target;

    // This lookup is optional, so a layout without this id leaves tvName null.
    target.tvName = Utils.findOptionalViewAsType(source, R.id.itemProductTitle_tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseNameViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
