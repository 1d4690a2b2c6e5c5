/*
 * ButterKnife binding for CartActivity. The constructor looks up the cart list and the checkout
 * button in the given root view and stores them in the activity fields. It attaches a debounced
 * click listener to the button that calls onButtonToCheckoutClicked. unbind clears those fields
 * and the listener, and it may run only once.
 */
package pl.quadetor.ui.screens.cart;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View btnDoneView;

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, so the layout
    // must keep both ids.
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.activityCart_rvCart, "field 'rvCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activityCheckout_btnDone, "field 'btnDone' and method 'onButtonToCheckoutClicked'");
    target.btnDone = Utils.castView(view, R.id.activityCheckout_btnDone, "field 'btnDone'", Button.class);
    // Kept separately so unbind can remove the click listener after the target field is cleared.
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonToCheckoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind fails fast because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCart = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
