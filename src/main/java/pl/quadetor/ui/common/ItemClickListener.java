/*
 * Callback that receives the value of a clicked list item.
 */
package pl.quadetor.ui.common;

public interface ItemClickListener<T> {

    void onItemClick(T value);
}
