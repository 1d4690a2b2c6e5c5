/*
 * Wraps the whole promobox list as a single row of a FlexibleAdapter list. The adapter inflates
 * R.layout.item_promoboxes, asks this item for a PromoboxListItemViewHolder, and then binds it by
 * handing over the list and the click listener. Two items count as equal when their promobox lists
 * are equal, so the listener takes no part in equality.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.promobox.Promobox;

public class PromoboxListItem extends AbstractFlexibleItem<PromoboxListItemViewHolder> {

    private List<Promobox> promoboxes;
    private PromoboxListItem.OnPromoboxClickListener listener;

    /**
     * Package-private: RestaurantListAdapter builds one only when its promobox list is non-null
     * and non-empty.
     */
    PromoboxListItem(List<Promobox> promoboxes, PromoboxListItem.OnPromoboxClickListener listener) {
        this.promoboxes = promoboxes;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PromoboxListItem) {
            PromoboxListItem inItem = (PromoboxListItem) o;
            return this.promoboxes.equals(inItem.promoboxes);
        }
        return false;
    }

    @Override
    public PromoboxListItemViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new PromoboxListItemViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, PromoboxListItemViewHolder holder,
                                       int position, List payloads) {
        holder.bind(promoboxes, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_promoboxes;
    }

    public interface OnPromoboxClickListener {
        void onPromoboxClick(Promobox promobox);
    }
}
