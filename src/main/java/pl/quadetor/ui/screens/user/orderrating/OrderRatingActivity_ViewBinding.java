/*
 * Wires the layout's views into the activity's annotated fields and routes clicks on the done
 * button to onDoneClicked, then undoes all of it on unbind. The constructor looks up each required
 * view by id and casts it to the field's type. The descriptive strings name the field in the error
 * raised when a view is missing or has the wrong type. Each binding can be unbound once: unbind
 * drops the target, clears every field and removes the click listener.
 */
package pl.quadetor.ui.screens.user.orderrating;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import pl.quadetor.R;

public class OrderRatingActivity_ViewBinding implements Unbinder {
    private OrderRatingActivity target;

    /**
     * Kept apart from the target's field so unbind can still remove the listener after the fields
     * are nulled.
     */
    private View fabDoneView;

    public OrderRatingActivity_ViewBinding(final OrderRatingActivity target, View source) {
        this.target = target;

        View view;
        target.ivRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_ivRestaurantLogo, "field 'ivRestaurantLogo'", ImageView.class);
        target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
        target.tvRestaurantAddress = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_tvRestaurantAddress, "field 'tvRestaurantAddress'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_tvOrderId, "field 'tvOrderId'", TextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_tvOrderDate, "field 'tvOrderDate'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_tvOrderAddress, "field 'tvOrderAddress'", TextView.class);
        target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_tvOrderContent, "field 'tvOrderContent'", TextView.class);
        target.rtbOverall = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_rtbOverall, "field 'rtbOverall'", RatingBar.class);
        target.rtbQuality = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_rtbQuality, "field 'rtbQuality'", RatingBar.class);
        target.rtbDelivery = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_rtbDelivery, "field 'rtbDelivery'", RatingBar.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.activityOrderRate_etComment, "field 'etComment'", EditText.class);
        // The done button is looked up untyped first because the same view both fills fabDone and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.activityOrderRate_fabDone, "field 'fabDone' and method 'onDoneClicked'");
        target.fabDone = Utils.castView(view, R.id.activityOrderRate_fabDone, "field 'fabDone'", FloatingActionButton.class);
        fabDoneView = view;
        // The debouncing listener ignores clicks that arrive right after one is handled, which
        // keeps a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderRatingActivity target = this.target;
        // A second unbind call fails here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRestaurantLogo = null;
        target.tvRestaurantName = null;
        target.tvRestaurantAddress = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.tvOrderAddress = null;
        target.tvOrderContent = null;
        target.rtbOverall = null;
        target.rtbQuality = null;
        target.rtbDelivery = null;
        target.etComment = null;
        target.fabDone = null;

        // Removing the listener stops the button from calling into the released activity.
        fabDoneView.setOnClickListener(null);
        fabDoneView = null;
    }
}
