/*
 * Connects CartSuggestionsActivity's bound fields to views under a given root and wires the done
 * button to onButtonToCheckoutClicked. unbind undoes this wiring and may run only once.
 */
package pl.quadetor.ui.screens.cartsuggestions;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;

public class CartSuggestionsActivity_ViewBinding implements Unbinder {
    private CartSuggestionsActivity target;

    private View btnDoneView;

    public CartSuggestionsActivity_ViewBinding(final CartSuggestionsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has the wrong
        // type. The error message names the field.
        target.rvCartSuggestions = Utils.findRequiredViewAsType(source, R.id.activityCartSuggestions_rvCart, "field 'rvCartSuggestions'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activityCheckout_btnDone, "field 'btnDone' and method 'onButtonToCheckoutClicked'");
        target.btnDone = Utils.castView(view, R.id.activityCheckout_btnDone, "field 'btnDone'", Button.class);
        btnDoneView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap calls the checkout handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonToCheckoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CartSuggestionsActivity target = this.target;
        // A second unbind throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCartSuggestions = null;
        target.btnDone = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
