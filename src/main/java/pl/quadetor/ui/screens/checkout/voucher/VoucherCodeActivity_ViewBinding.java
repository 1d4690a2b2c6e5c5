/*
 * Connects the voucher screen's layout views to its fields and its save button to
 * onSaveMessageClicked, and undoes both when unbound.
 */
package pl.quadetor.ui.screens.checkout.voucher;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import pl.quadetor.R;

public class VoucherCodeActivity_ViewBinding implements Unbinder {
  private VoucherCodeActivity target;

  private View saveMessageView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type. A layout
   * change that drops or retypes one of these views therefore fails here as soon as the screen is
   * created.
   */
  public VoucherCodeActivity_ViewBinding(final VoucherCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tilMessage = Utils.findRequiredViewAsType(source, R.id.activityAddVoucherCode_tilMessage, "field 'tilMessage'", TextInputLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.activityAddVoucherCode_etMessage, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activityAddVoucherCode_fabSaveMessage, "field 'fabSaveMessage' and method 'onSaveMessageClicked'");
    target.fabSaveMessage = Utils.castView(view, R.id.activityAddVoucherCode_fabSaveMessage, "field 'fabSaveMessage'", FloatingActionButton.class);
    // The button view is kept so that unbind can remove its click listener later.
    saveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveMessageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherCodeActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilMessage = null;
    target.etMessage = null;
    target.fabSaveMessage = null;

    // Removing the listener drops its reference back to the activity, along with the cleared
    // fields.
    saveMessageView.setOnClickListener(null);
    saveMessageView = null;
  }
}
