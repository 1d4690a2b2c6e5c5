/*
 * Shows a newsletter screen that hosts an Appboy feed fragment below a toolbar. onCreate adds the
 * fragment once. onResume reapplies the toolbar title and close icon each time the screen comes
 * back. createPresenter supplies a NewsletterPresenter bound to this activity, and other screens
 * open it through start.
 */
package pl.quadetor.ui.screens.newsletter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.appboy.ui.AppboyFeedFragment;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.base.LifecyclePresenter;
import pl.quadetor.ui.views.ToolbarHelper;

public class NewsletterActivity extends BaseActivity {
    @BindView(R.id.vToolbar)
    Toolbar vToolbar;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_newsletter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the feed fragment to activityNewsletter_parent on first creation, so the
        // layout must contain that container.
        if (savedInstanceState == null) {
            Fragment fragment = new AppboyFeedFragment();
            FragmentTransaction ftm = getSupportFragmentManager().beginTransaction();
            ftm.add(R.id.activityNewsletter_parent, fragment, fragment.getTag());
            // The transaction stays off the back stack, so pressing back leaves the activity
            // instead of removing the feed and leaving the container empty.
            ftm.disallowAddToBackStack();
            ftm.commit();
        }
    }

    @Override
    protected LifecyclePresenter createPresenter(Bundle intentExtras, AppComponent component) throws IllegalArgumentException {
        return new NewsletterPresenter(this, component);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the title and close icon are set again
        // whenever the activity returns to the foreground.
        setupToolbar();
    }

    private void setupToolbar() {
        ToolbarHelper.ToolbarBuilder builder = ToolbarHelper.builderFor(this, R.id.vToolbar);
        builder.withTitleRes(R.string.profile_menuNewsletter);
        builder.withBackButton(R.drawable.ic_close);
    }

    /**
     * Starts the screen with no extras, which is enough because createPresenter ignores
     * intentExtras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewsletterActivity.class);
        activity.startActivity(intent);
    }
}
