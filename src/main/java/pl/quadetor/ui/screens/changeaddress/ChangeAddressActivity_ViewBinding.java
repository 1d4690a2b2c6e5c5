/*
 * Connects ChangeAddressActivity to its layout. The constructor finds the required done button,
 * stores it in fabDone and routes its debounced clicks to onClickButtonDone; unbind undoes both.
 */
package pl.quadetor.ui.screens.changeaddress;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import pl.quadetor.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View fabDoneView;

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activityAddress_fabDone, "field 'fabDone' and method 'onClickButtonDone'");
    target.fabDone = Utils.castView(view, R.id.activityAddress_fabDone, "field 'fabDone'", FloatingActionButton.class);
    fabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonDone();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabDone = null;

    // Removing the listener drops the view's reference to the listener that holds the activity.
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
  }
}
