/*
 * Base for activities that own a LifecyclePresenter. onCreate inflates the optional layout, binds
 * views, builds the no-internet bar and creates the presenter from the intent extras. The activity
 * then forwards create, resume, pause and destroy to that presenter. It implements the shared view
 * callbacks that BasePresenter calls: the loader dialog and the network, session and generic error
 * alerts. It also reports start, stop, resume and pause to tracking and handles toolbar up
 * navigation.
 */
package pl.quadetor.ui.screens.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.tracking.TrackingEvents;
import pl.quadetor.ui.views.LoadingDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * abstract activity
 */
public abstract class BaseActivity<P extends LifecyclePresenter> extends AppCompatActivity implements BaseViewInterface {

    protected TrackingEvents trackingEvents;

    protected NoInternetBar noInternetBar;
    /**
     * At most one dialog at a time: showLoadingDialog dismisses the previous one before creating a
     * new one.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created once in onCreate unless a subclass assigned it before super.onCreate.
     */
    protected P presenter;

    @NotNull
    private NoInternetBar createNoInternetBar() {
        // Retrying from the bar only shows a short toast here; subclasses can override
        // showRefreshNotConnected.
        return new NoInternetBar(this, App.getAppComponent(this), this::showRefreshNotConnected);
    }

    /**
     * The exception is not caught in onCreate, so a presenter that rejects its arguments (such as
     * CheckedBasePresenter with no logged-in user) aborts activity creation.
     */
    protected abstract P createPresenter(Bundle arguments, AppComponent appComponent) throws IllegalArgumentException;

    /**
     * Returning null skips both setContentView and the ButterKnife binding.
     */
    @Nullable
    protected abstract Integer getLayoutResId();

    @NotNull
    private Bundle getIntentExtras() {
        // Never returns null, so createPresenter always receives a Bundle, which is empty when the
        // intent has no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            return getIntent().getExtras();
        } else {
            return new Bundle();
        }
    }

    private boolean isCreateHistory() {
        // Defaults to false when the extra is absent.
        return getIntent().getBooleanExtra("create_history", false);
    }

    @Override
    public void showDiscountCodeWrongPhone() {
        hideLoadingDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setMessage(R.string.activityCheckout_errorDiscountCodeWrongPhoneNumber);
        // OK triggers presenter.load(), so the screen reloads after the user acknowledges the
        // phone-number error.
        builder.setPositiveButton(R.string.ok, (dialog, i) -> presenter.load());
        builder.create().show();
    }

    @Override
    public void showSessionExpired() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.error_generalErrorTitle);
        builder.setCancelable(false);
        builder.setMessage(R.string.error_logOut);
        // The dialog is not cancelable and OK does nothing else, so the user must tap OK to
        // dismiss it.
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @UiThread
    public void navigateUp() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {

            // The back stack is rebuilt when the framework asks for it or when the screen was
            // opened with create_history. The flag is passed on so the parent rebuilds its history
            // too.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isCreateHistory()) {
                if (isCreateHistory()) {
                    upIntent.putExtra("create_history", true);
                }
                TaskStackBuilder.create(this).addNextIntent(upIntent).startActivities();
            } else {
                //finish the current activity
                NavUtils.navigateUpTo(this, upIntent);
            }
        } else {
            // With no declared parent activity, up behaves like Back.
            onBackPressed();
        }
    }

    @UiThread
    protected void showRefreshNotConnected() {
        Toast.makeText(this, "Odświeżanie nie podłączone", Toast.LENGTH_SHORT).show();
    }

    /**
     * hide loading dialog
     */
    @UiThread
    protected void hideLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden, so callers may call it
        // unconditionally.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));// Initialize TypeFaces related stuff
    }

    protected <F extends Fragment> F findFragment(@IdRes int fragmentId) {
        // The cast is unchecked: if the fragment at that id is not of the caller's type F, a
        // ClassCastException surfaces at the caller's assignment.
        return (F) getSupportFragmentManager().findFragmentById(fragmentId);
    }

    /**
     * @param resourceId drawable id
     */
    @UiThread
    protected void showLoadingDialog(@DrawableRes int resourceId) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showGif(resourceId);
    }

    @Override
    public void hideLoader() {
        hideLoadingDialog();
    }

    @UiThread
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackingEvents = App.getAppComponent(this).getTrackingEvents();

        Integer layoutResId = getLayoutResId();
        if (layoutResId != null) {
            // Views are bound only when a layout is set, so subclasses that use @BindView must
            // return a layout id.
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }

        // Must come after setContentView so the bar's own binding can find its views. It stays
        // registered on the event bus until onDestroy.
        noInternetBar = createNoInternetBar();

        // The null check lets a subclass supply the presenter before calling super.onCreate.
        if (presenter == null) {
            presenter = createPresenter(getIntentExtras(), App.getAppComponent(this));
        }
        presenter.create();
    }

    @UiThread
    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before the activity is torn down.
        hideLoadingDialog();
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // Unregisters the bar from the event bus so it receives no connection events after
        // destruction.
        noInternetBar.stopListening();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through navigateUp so the create_history handling applies.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @UiThread
    @Override
    public void onPause() {
        hideLoadingDialog();
        super.onPause();
        trackingEvents.onActivityPaused(this);
        presenter.pause();
        hideLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingEvents.onActivityResumed(this);
        presenter.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackingEvents.onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        trackingEvents.onActivityStopped(this);
    }

    protected void showErrorMessage(String message) {
        hideLoadingDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    /**
     * show type of loader
     *
     * @param type loader type
     */
    @UiThread
    @Override
    public void showLoader(final BaseViewInterface.LoaderType type) {
        // PIZZA shows the progress animation and BASKET the cart animation. Any other type falls
        // back to progress.
        switch (type) {
            case PIZZA:
                showLoadingDialog(R.mipmap.progress);
                break;
            case BASKET:
                showLoadingDialog(R.mipmap.cart_anim);
                break;
            default:
                showLoadingDialog(R.mipmap.progress);
        }
    }

    @Override
    public void showNoConnection() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.error_networkErrorTitle);
        builder.setMessage(R.string.error_networkErrorMessage);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    @Override
    public void showError(Exception e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.error_generalErrorTitle);
        builder.setMessage(R.string.error_generalErrorMessage);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }
}
