/*
 * View holder that shows a menu category's name in one TextView, bound by ButterKnife through the
 * DataViewHolder constructor.
 */
package pl.quadetor.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.menu.BaseCategory;

public class BaseNameViewHolder extends DataViewHolder {

    @BindView(R.id.itemProductTitle_tvName)
    TextView tvName;

    public BaseNameViewHolder(View itemView, FlexibleAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Sets only the name. Price display is added by subclasses such as BasePriceViewHolder.
     */
    public void bindCategory(BaseCategory category) {
        tvName.setText(category.getName());
    }
}
