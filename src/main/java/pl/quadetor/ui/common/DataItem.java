/*
 * FlexibleAdapter item wrapping one value. Binding passes the value, the position and the listener
 * to DataViewHolder.bind.
 */
package pl.quadetor.ui.common;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public abstract class DataItem<T> extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<DataViewHolder<T>> {

    protected final T value;
    private final ItemClickListener<T> listener;

    public DataItem(T value) {
        this.value = value;
        this.listener = null;
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal when they have the same runtime class and their values are both null or
        // equal. The same value in a different subclass is not equal.
        return getClass().equals(o.getClass())
                && (this.value == ((DataItem) o).value
                || this.value != null && this.value.equals(((DataItem) o).value));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DataViewHolder<T> holder, int i, List<Object> list) {
        holder.bind(value, i, listener);
    }
}
