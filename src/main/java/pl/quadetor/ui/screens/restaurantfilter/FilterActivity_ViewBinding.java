/*
 * Connects FilterActivity's annotated fields and click handler to views found under the given
 * root. The constructor looks up the list and the accept button, fails if either id is missing or
 * has the wrong type, and routes button clicks to onAcceptClicked. unbind clears the fields and
 * the listener and must run at most once.
 */
package pl.quadetor.ui.screens.restaurantfilter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import pl.quadetor.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View acceptButtonView;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.activityFilter_rvContent, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_btn_accept, "field 'fabAccept' and method 'onAcceptClicked'");
    target.fabAccept = Utils.castView(view, R.id.filter_btn_accept, "field 'fabAccept'", FloatingActionButton.class);
    acceptButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one press leads to one
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.fabAccept = null;

    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
  }
}
