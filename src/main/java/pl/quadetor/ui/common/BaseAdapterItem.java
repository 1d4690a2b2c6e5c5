/*
 * Empty abstract base for FlexibleAdapter items bound to a DataViewHolder subtype.
 */
package pl.quadetor.ui.common;

public abstract class BaseAdapterItem<VH extends DataViewHolder> extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<VH> {
}
