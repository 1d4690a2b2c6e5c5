/*
 * Placeholder row shown by MenuAdapter when there is no menu. It inflates item_no_products and
 * binds no data.
 */
package pl.quadetor.ui.screens.restaurant.menu.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;

public class NoProductsItem extends AbstractFlexibleItem<NoProductsItem.ViewHolder> {

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                  ViewHolder holder, int position, List payloads) {
        //Nothing to do
    }

    @Override
    public boolean equals(Object o) {
        // Returning false means the adapter never matches this item to another one, including a
        // placeholder from a previous update.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_no_products;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view);
    }

    /**
     * Holds only the inflated root view; no child views are looked up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
