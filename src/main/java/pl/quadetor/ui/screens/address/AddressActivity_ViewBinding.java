/*
 * Connects AddressActivity's view fields and click handlers to the inflated layout, on top of the
 * bindings its parent class makes. Each view is found by id and cast to the field's type, failing
 * with an error naming the field if it is missing. The done and terms buttons get debounced
 * listeners that call onClickButtonDone and onTermsClicked, and their views are kept so unbind can
 * detach those listeners. unbind may run once: it nulls every field, removes the listeners and
 * then releases the parent's bindings.
 */
package pl.quadetor.ui.screens.address;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;
import pl.quadetor.ui.screens.base.UserAwareActivity_ViewBinding;

public class AddressActivity_ViewBinding extends UserAwareActivity_ViewBinding {
    private AddressActivity target;

    /**
     * Kept only so unbind can remove the click listener; viewBtnTerms serves the same purpose for
     * the terms button.
     */
    private View viewBtnDone;

    private View viewBtnTerms;

    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        // The parent class binds its own fields first.
        super(target, source);

        this.target = target;

        target.llView = Utils.findRequiredViewAsType(source, R.id.activityAddress_llSearchView, "field 'llView'", LinearLayout.class);
        target.llWelcomeView = Utils.findRequiredViewAsType(source, R.id.welcomeView, "field 'llWelcomeView'", LinearLayout.class);
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.welcomeTextView, "field 'tvWelcome'", TextView.class);
        target.tvWelcomeSubtitle = Utils.findRequiredViewAsType(source, R.id.welcomeTextViewSubtitle, "field 'tvWelcomeSubtitle'", TextView.class);
        target.isBackground = Utils.findRequiredViewAsType(source, R.id.ivBackgroundImage, "field 'isBackground'", ImageView.class);
        // One lookup serves both the field and the click binding, so if the view is missing the
        // error text names both.
        View view = Utils.findRequiredView(source, R.id.activityAddress_btnDone, "field 'btnDone' and method 'onClickButtonDone'");
        target.btnDone = Utils.castView(view, R.id.activityAddress_btnDone, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonDone();
            }
        });
        target.btnLastOrder = Utils.findRequiredViewAsType(source, R.id.activityAddress_btnLastOrder, "field 'btnLastOrder'", Button.class);
        view = Utils.findRequiredView(source, R.id.activityAddress_btnTerms, "field 'mBtnTerms' and method 'onTermsClicked'");
        target.mBtnTerms = Utils.castView(view, R.id.activityAddress_btnTerms, "field 'mBtnTerms'", Button.class);
        viewBtnTerms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermsClicked();
            }
        });
        target.vfPromobox = Utils.findRequiredViewAsType(source, R.id.activityAddress_slPromobox, "field 'vfPromobox'", ViewFlipper.class);
        target.ivPromobox = Utils.findRequiredViewAsType(source, R.id.activityAddress_ivPromobox, "field 'ivPromobox'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llView = null;
        target.llWelcomeView = null;
        target.tvWelcome = null;
        target.tvWelcomeSubtitle = null;
        target.isBackground = null;
        target.btnDone = null;
        target.btnLastOrder = null;
        target.mBtnTerms = null;
        target.vfPromobox = null;
        target.ivPromobox = null;

        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewBtnTerms.setOnClickListener(null);
        viewBtnTerms = null;

        // Parent bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
