/*
 * Base fragment that pairs a fragment with a presenter and forwards UI requests to its host
 * activity. In onCreate it builds the presenter from the fragment arguments and the app component,
 * then calls create(). The presenter then receives resume, pause and destroy calls in step with
 * the fragment. onCreateView inflates the subclass layout and binds its views with ButterKnife,
 * and onDestroyView releases that binding. Loader, error and session calls from the presenter are
 * passed on to the host BaseActivity, but only while the fragment is attached.
 */
package pl.quadetor.ui.screens.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.quadetor.App;
import pl.quadetor.injection.AppComponent;

public abstract class PresenterFragment<C extends LifecyclePresenter> extends Fragment implements BaseViewInterface {
    /**
     * Non-null from onCreate until onDestroy. onPause and onResume call it without a check, so
     * they depend on that window.
     */
    protected C presenter;

    /**
     * Set only when this class inflated a layout; stays null when getLayoutResId returns null.
     */
    private Unbinder unbinder;

    protected abstract C createPresenter(Bundle args, AppComponent appComponent);
    /**
     * Boxed so a subclass can return null to skip inflation and ButterKnife binding and fall back
     * to Fragment's own onCreateView.
     */
    protected abstract Integer getLayoutResId();

    private Bundle argumentsOrEmpty() {
        // Gives createPresenter a non-null Bundle even when no arguments were set, so subclasses
        // can read keys without a null check.
        return getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = App.getAppComponent(getContext());
        // The presenter is built here, before onCreateView, so it already exists when views are
        // inflated and bound.
        presenter = createPresenter(argumentsOrEmpty(), appComponent);
        presenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Integer layoutResId = getLayoutResId();
        if (layoutResId != null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(layoutResId, container, false);
            // The unbinder is kept so onDestroyView can clear the bound fields while the fragment
            // instance lives on.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.destroy();
        // Dropping the reference stops the destroyed presenter from being reachable through this
        // fragment.
        presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null when no layout was inflated, in which case there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void showLoader(LoaderType loaderType) {
        runIfAttached(() -> getBaseActivity().showLoader(loaderType));
    }

    @Override
    public void hideLoader() {
        runIfAttached(() -> getBaseActivity().hideLoader());
    }

    @Override
    public void showError(Exception exception) {
        runIfAttached(() -> getBaseActivity().showError(exception));
    }

    @Override
    public void showNoConnection() {
        runIfAttached(() -> getBaseActivity().showNoConnection());
    }

    /**
     * Returns null once the fragment is detached. Throws ClassCastException if the host is not a
     * BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void showDiscountCodeWrongPhone() {
        runIfAttached(() -> getBaseActivity().showDiscountCodeWrongPhone());
    }

    @Override
    public void showSessionExpired() {
        runIfAttached(() -> getBaseActivity().showSessionExpired());
    }

    /**
     * Calls made while detached, for example from results that arrive late, are silently dropped
     * instead of failing on a null activity.
     */
    private void runIfAttached(Action action) {
        if (getBaseActivity() != null) {
            action.call();
        }
    }

    private interface Action {
        void call();
    }
}
