package pl.quadetor.ui.views;

import android.content.Context;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

/**
 * The only change from the base manager is that supportsPredictiveItemAnimations() returns a constant false.
 */
public class FixedSmoothScrollLinearLayoutManager extends SmoothScrollLinearLayoutManager {
    public FixedSmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    // Always reports false for this layout manager flag.
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
