/*
 * Hosts the filter screen: a list of sort, custom-filter and food-type rows built by
 * FilterAdapter, plus an accept button. The presenter pushes data in through showFilters, which
 * keeps the FilterList that the rows edit. Tapping accept hands that same object back to the
 * presenter, which stores it and calls close to end the screen.
 */
package pl.quadetor.ui.screens.restaurantfilter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.restaurant.single.FoodType;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.restaurantfilter.adapter.FilterAdapter;
import pl.quadetor.ui.views.ToolbarHelper;

public class FilterActivity extends BaseActivity<FilterPresenter> implements FilterView {

    /**
     * Set only by showFilters and null until then. It is the same instance the adapter rows
     * change, so saving it captures every toggle.
     */
    private FilterList filterList;

    @BindView(R.id.activityFilter_rvContent) RecyclerView rvContent;
    @BindView(R.id.filter_btn_accept) FloatingActionButton fabAccept;

    private FilterAdapter adapter = new FilterAdapter();

    @Override protected Integer getLayoutResId() {
        return R.layout.activity_filter;
    }

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.activityFilter_title);
        builder.withBackButton(R.drawable.ic_close);
    }

    @Override public void close() {
        finish();
    }

    /**
     * Sends the list as the rows left it; if showFilters has not run yet, this passes null.
     */
    @OnClick(R.id.filter_btn_accept) public void onAcceptClicked() {
        presenter.saveFilter(filterList);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // The RecyclerView lays out no rows until it has a layout manager.
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);

    }

    @Override protected FilterPresenter createPresenter(Bundle bundle,
                                                              AppComponent appComponent) throws
            IllegalArgumentException {
        return new FilterPresenterImpl(this, appComponent);
    }

    @Override public void showFilters(final List<FoodType> foodTypes,
                                      final FilterList filterList) {
        this.filterList = filterList;
        adapter.setData(foodTypes, filterList);
    }
}
