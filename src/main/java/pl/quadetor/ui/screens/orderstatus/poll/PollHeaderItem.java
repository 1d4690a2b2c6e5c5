/*
 * A data-free header row at the top of the poll list, inflated from item_exitpool_header.
 */
package pl.quadetor.ui.screens.orderstatus.poll;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;

public class PollHeaderItem extends AbstractFlexibleItem<PollHeaderItem.ViewHolder> {

    PollHeaderItem() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_exitpool_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {

    }

    @Override
    public boolean equals(Object o) {
        // Every header equals every other, so the adapter treats a rebuilt header as the same row.
        return o instanceof PollHeaderItem;
    }

    static class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }
}
