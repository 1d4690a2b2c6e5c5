/*
 * Sets up an activity's Toolbar through a chain of calls. builderFor looks the toolbar up by id
 * once. Each with method changes it at once and returns the same builder. There is no build step,
 * so calls take effect in order and a later title replaces an earlier one, including the city set
 * by withAddress.
 */
package pl.quadetor.ui.views;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.utils.FormatUtils;

public class ToolbarHelper {
    public static ToolbarHelper.ToolbarBuilder builderFor(BaseActivity screen, int toolbarId) {
        return new ToolbarHelper.ToolbarBuilder(screen, toolbarId);
    }

    public static class ToolbarBuilder {
        private final BaseActivity screen;
        private final Toolbar toolbar;

        private ToolbarBuilder(BaseActivity screen, int toolbarId) {
            this.screen = screen;
            // The cast throws if the id names another view type. If no view has the id, toolbar is
            // null and the first with call throws.
            this.toolbar = (Toolbar) screen.findViewById(toolbarId);
        }

        public ToolbarHelper.ToolbarBuilder withTitle(String title) {
            toolbar.setTitle(title);
            return this;
        }

        public ToolbarHelper.ToolbarBuilder withTitleRes(int title) {
            toolbar.setTitle(title);
            return this;
        }

        public ToolbarHelper.ToolbarBuilder withBackButton(int drawableId) {
            // Creating the icon with the activity theme lets theme attributes inside the vector
            // resolve.
            VectorDrawableCompat backIcon = VectorDrawableCompat.create(
                    screen.getResources(),
                    drawableId,
                    screen.getTheme());
            toolbar.setNavigationIcon(backIcon);
            // Tapping the icon calls the activity's navigateUp, not a listener from the caller.
            toolbar.setNavigationOnClickListener(view -> screen.navigateUp());
            return this;
        }

        public ToolbarHelper.ToolbarBuilder withNavigation(int drawableId, View.OnClickListener onClickListener) {
            toolbar.setNavigationIcon(drawableId);
            toolbar.setNavigationOnClickListener(onClickListener);
            return this;
        }

        public ToolbarHelper.ToolbarBuilder withClickListener(View.OnClickListener clickListener) {
            toolbar.setOnClickListener(clickListener);
            return this;
        }

        public ToolbarHelper.ToolbarBuilder withAddress(Address address) {
            toolbar.setTitle(address.city());
            toolbar.setSubtitle(FormatUtils.formatAddressWithoutCity(toolbar.getContext(), address));
            return this;
        }

        public ToolbarHelper.ToolbarBuilder withLogo(int logoResId) {
            toolbar.setLogo(logoResId);
            return this;
        }
    }
}
