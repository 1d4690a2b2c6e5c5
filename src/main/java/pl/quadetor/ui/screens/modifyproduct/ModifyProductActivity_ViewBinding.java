/*
 * Connects ModifyProductActivity to its layout: the constructor looks up the required ingredient
 * list into the activity's field and sends done-button taps through a debouncing listener to
 * onDoneClicked. unbind reverses both and clears the target.
 */
package pl.quadetor.ui.screens.modifyproduct;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quadetor.R;

/**
 * ButterKnife bindings for {@link ModifyProductActivity}.
 */
public class ModifyProductActivity_ViewBinding implements Unbinder {

    /** Bound target */
    private ModifyProductActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View doneButton;

    public ModifyProductActivity_ViewBinding(ModifyProductActivity target, View source) {
        this.target = target;

        target.rvIngredients = Utils.findRequiredViewAsType(source, R.id.activityModifyProduct_rvIngredients, "field 'rvIngredients'", RecyclerView.class);

        doneButton = Utils.findRequiredView(source, R.id.activityModifyProduct_fabDone, "method 'onDoneClicked'");
        doneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyProductActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvIngredients = null;

        doneButton.setOnClickListener(null);
        doneButton = null;
    }
}
