/*
 * Binds the optional no-internet bar views from the host activity and listens on the app event bus
 * for connection changes. Going online calls the retry listener; any other status shows the bar
 * with the failure text. Registration happens in the constructor, and stopListening must be
 * called, as BaseActivity does in onDestroy, or the bar stays registered. Each view action is
 * skipped when the host layout lacks the container.
 */
package pl.quadetor.ui.screens.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.shared.bus.events.InternetConnectionEvent;
import pl.quadetor.shared.network.EventBusApi;

@SuppressWarnings("unused")
public class NoInternetBar {

    @Nullable
    @BindView(R.id.no_internet_bar_container)
    View vContainer;
    @Nullable
    @BindView(R.id.no_internet_bar_text)
    TextView tvText;
    @Nullable
    @BindView(R.id.no_internet_bar_icon)
    View vIcon;

    private RetryListener retryListener;
    private final EventBusApi eventBus;

    public NoInternetBar(Activity activityHost, AppComponent appComponent, RetryListener retryListener) {
        ButterKnife.bind(this, activityHost);
        this.retryListener = retryListener;
        this.eventBus = appComponent.getEventBus();
        // Registers even when the views are unbound; events are then ignored through isViewBound.
        eventBus.register(this);
        if (isViewBound()) {
            setRetryClickListener();
        }
    }

    /**
     * set on click listener for main container
     */
    private void setRetryClickListener() {
        vContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryListener.onRetry();
            }
        });
    }

    /**
     * stop listening for Internet connection changes
     */
    public void stopListening() {
        eventBus.unregister(this);
    }

    /**
     * show offline state
     */
    public void showOffline() {
        if (isViewBound()) {
            vContainer.setVisibility(View.VISIBLE);
            // Makes the container and icon visible, sets the failure text and attaches the retry
            // click again.
            vIcon.setVisibility(View.VISIBLE);
            tvText.setText(R.string.internetConnection_fail);
            setRetryClickListener();
        }
    }

    @Subscribe
    public void onInternetConnectionChanged(InternetConnectionEvent event) {
        if (isViewBound()) {
            // Any status other than IS_ONLINE is treated as offline.
            if (event.getStatus().equals(InternetConnectionEvent.Status.IS_ONLINE)) {
                retryListener.onRetry();
            } else {
                showOffline();
            }
        }
    }

    public boolean isViewBound() {
        // Only the container is checked; when it is bound, tvText and vIcon are used as if
        // present.
        return vContainer != null;
    }

    public interface RetryListener {

        void onRetry();
    }
}
