/*
 * List row holding a number picker for the product quantity. The quantity is read from the
 * ModifyProductData once, at construction, and shown on every bind, while each picker change is
 * written straight back through setQuantity on that same object. The row does not pick up later
 * changes to the stored quantity, so showing a different starting value needs a new item.
 */
package pl.quadetor.ui.screens.modifyproduct.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.ui.screens.modifyproduct.ModifyProductData;
import pl.quadetor.ui.views.CustomNumberPicker;

public class ChangeQuantityItem extends AbstractFlexibleItem<ChangeQuantityItem.ViewHolder> {

    private final ModifyProductData listener;
    private final int quantity;

    public ChangeQuantityItem(ModifyProductData listener) {
        // Snapshot taken here; later setQuantity calls do not change what bindViewHolder shows for
        // this item.
        this.quantity = listener.getQuantity();
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_product___quantity;
    }

    @Override
    public boolean equals(Object o) {
        // Neither quantity nor listener is compared, so any two ChangeQuantityItem instances are
        // equal and the adapter treats a rebuilt quantity row as the same item.
        return this == o || o != null && ChangeQuantityItem.class == o.getClass();
    }

    @Override
    public ChangeQuantityItem.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bindQuantity(quantity, listener);
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.activityModifyProduct_vQuantityPicker)
        CustomNumberPicker vQuantityPicker;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public void bindQuantity(int quantity, ModifyProductData listener){
            vQuantityPicker.setValue(quantity);
            // Stores the new value on the listener and returns true; what that return value means
            // is decided by CustomNumberPicker.
            vQuantityPicker.setOnValueChangeListener(newVal -> {
                listener.setQuantity(newVal);
                return true;
            });
        }
    }
}
