package pl.quadetor.ui.screens.orderstatus.poll;

import android.view.View;

import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.a_2;
import eu.davidea.flexibleadapter.f.c_2;

import java.util.List;

import pl.quadetor.R;

/**
 * Static header row at the top of the poll list. Binding is empty because it has no data.
 */
public class PollHeaderItem extends c_2<PollHeaderItem.ViewHolder> {

    PollHeaderItem() {
    }

    @Override
    public int c() {
        return R.layout.item_exitpool_header;
    }

    @Override
    public ViewHolder a(View view, a_2 adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void a(a_2 adapter, ViewHolder holder, int position, List payloads) {

    }

    /**
     * All header items are equal. setOptions adds exactly one per list.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PollHeaderItem;
    }

    static class ViewHolder extends f.a.b.c_2 {

        ViewHolder(View view, a_2 adapter) {
            super(view, adapter, false);
            ButterKnife.bind(this, view);
        }
    }
}
