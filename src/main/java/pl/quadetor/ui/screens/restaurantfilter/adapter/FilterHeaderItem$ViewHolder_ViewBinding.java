/*
 * Assigns FilterHeaderItem.ViewHolder's title label by id from a row's root, failing if it is
 * missing or not a TextView. unbind nulls it and throws when run twice.
 */
package pl.quadetor.ui.screens.restaurantfilter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class FilterHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private FilterHeaderItem.ViewHolder target;

  public FilterHeaderItem$ViewHolder_ViewBinding(FilterHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemFilterTitle_tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterHeaderItem.ViewHolder target = this.target;
    // target is null after the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
