/*
 * Base view holder that binds ButterKnife views in its constructor and, on each bind, sets or
 * clears a click handler on the whole item.
 */
package pl.quadetor.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class DataViewHolder<T> extends eu.davidea.viewholders.FlexibleViewHolder {

    protected View itemView;

    public DataViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void bind(T value, int position, ItemClickListener<T> listener) {
        // Setting null clears any earlier handler, because holders are reused for other positions.
        itemView.setOnClickListener((listener != null) ? v -> listener.onItemClick(value) : null);
    }
}
