/*
 * Adds a toolbar profile button to BaseActivity screens. Tapping it opens a popup menu chosen by
 * login state, whose entries start other screens or log out. The icon is refreshed on every resume
 * and after logout. The session-expired dialog is replaced so that OK logs out and opens the
 * address screen. The layout must contain ivToolbarButtonLogin, because its binding is required.
 */
package pl.quadetor.ui.screens.base;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.contact.ContactActivity;
import pl.quadetor.ui.screens.hiddenoptions.HiddenOptionsActivity;
import pl.quadetor.ui.screens.newsletter.NewsletterActivity;
import pl.quadetor.ui.screens.user.login.UserLoginActivity;
import pl.quadetor.ui.screens.user.orderhistory.OrderHistoryActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileActivity;
import pl.quadetor.utils.FormatUtils;
import pl.quadetor.utils.UiHelper;

/**
 * Activity which implements top bar for user's profile.
 */
public abstract class UserAwareActivity<Presenter extends LifecyclePresenter> extends BaseActivity<Presenter> {

    @BindView(R.id.ivToolbarButtonLogin)
    ImageView ivToolbarButton;
    /**
     * Assigned only after super.onCreate, so it is still null while BaseActivity creates the
     * presenter and calls create() on it.
     */
    private UserManager userSession;

    private void openContact() {
        ContactActivity.start(this);
    }

    private void openOrderHistory() {
        OrderHistoryActivity.start(this);
    }

    private void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.profile_dialogLogoutMessage);
        builder.setCancelable(false);
        // continueWithTask runs whether logout succeeded or failed, and returning the task passes
        // its result on. onLoggedOut is posted with runOnUiThread because the continuation is not
        // guaranteed to run on the main thread.
        builder.setPositiveButton(R.string.yes,
                ((dialog, which) -> userSession.logout().continueWithTask(task -> {
                    trackingEvents.onLogout();
                    runOnUiThread(this::onLoggedOut);
                    return task;
                })));
        builder.setNegativeButton(R.string.no, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void openUserProfile() {
        UserProfileActivity.start(this);
    }

    private void showLoggedOutMenu() {
        // The popup is anchored to the toolbar button.
        PopupMenu menu = new PopupMenu(this, ivToolbarButton);
        clearMenu(menu.getMenu());
        menu.getMenuInflater().inflate(R.menu.menu_profile_logged_out, menu.getMenu());
        // Returns true for every item, so the click is consumed even for an id that matches no
        // case.
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_login:
                    UserLoginActivity.start(UserAwareActivity.this);
                    break;
                case R.id.menu_newsletter:
                    NewsletterActivity.start(this);
                    break;
                case R.id.menu_contact:
                    openContact();
                    break;
                case 0:
                    HiddenOptionsActivity.start(UserAwareActivity.this);
                    break;
            }
            return true;
        });
        // The last menu item is turned into a gray, disabled label.
        styleMenuTitle(menu.getMenu());
        menu.show();
    }

    @Override
    public void showSessionExpired() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_generalErrorTitle);
        builder.setCancelable(false);
        builder.setMessage(R.string.error_logOut);
        builder.setPositiveButton(R.string.ok, (dialog, i) -> {
            // After logout, whether it succeeded or not, the address screen is started on the UI
            // thread.
            userSession.logout().continueWithTask(logoutTask -> {
                runOnUiThread(() -> AddressActivity.start(this));
                return logoutTask;
            });
        });
        builder.create().show();
    }

    /**
     * Shows the logged-out toast and resets the toolbar icon.
     */
    @UiThread
    protected void onLoggedOut() {
        UiHelper.getInstance().showLoggedOutToast(this);
        // Passes false directly because this runs right after logout.
        updateToolbarIcon(false, userSession.hasMarketingAgreement());
    }

    public void showLoggedInMenu() {
        PopupMenu popupMenu = new PopupMenu(this, ivToolbarButton);
        clearMenu(popupMenu.getMenu());
        popupMenu.getMenuInflater().inflate(R.menu.menu_profile_logged_in, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 0:
                    HiddenOptionsActivity.start(UserAwareActivity.this);
                    break;
                case R.id.menu_userData:
                    openUserProfile();
                    break;
                case R.id.menu_history:
                    openOrderHistory();
                    break;
                case R.id.menu_newsletter:
                    NewsletterActivity.start(this);
                    break;
                case R.id.menu_logout:
                    confirmLogout();
                    break;
                case R.id.menu_contact:
                    openContact();
                    break;
            }
            return true;
        });
        styleMenuTitle(popupMenu.getMenu());
        popupMenu.show();
    }

    @UiThread
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds ivToolbarButton, so it is non-null from here on.
        super.onCreate(savedInstanceState);
        userSession = App.getAppComponent(this).getUserManager();
        ivToolbarButton.setVisibility(View.VISIBLE);
        // Login state is read at click time, so the menu always matches the current session.
        ivToolbarButton.setOnClickListener(view -> {
            if (userSession.isLoggedIn()) {
                showLoggedInMenu();
            } else {
                showLoggedOutMenu();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up logins and logouts made on other screens.
        boolean isLoggedIn = userSession.isLoggedIn();
        updateToolbarIcon(isLoggedIn, userSession.hasMarketingAgreement());
    }

    @UiThread
    protected void updateToolbarIcon(boolean loggedIn, boolean marketingAgreement) {
        // The icon depends only on loggedIn.
        int iconId = loggedIn ? R.mipmap.user_logged : R.mipmap.user_unlogged;
        ivToolbarButton.setImageResource(iconId);
    }

    private void clearMenu(Menu menu) {
        // Leaves the menu unchanged.
    }

    private void styleMenuTitle(Menu menu) {
        // Takes the last item, so the menu must be non-empty; with size 0, getItem(-1) throws.
        MenuItem item = menu.getItem(menu.size() - 1);
        SpannableString styledTitle = new SpannableString(item.getTitle().toString() + " " + FormatUtils.extractVersionPrefix("5.8.38"));
        int stringLength = styledTitle.length();
        // All three spans cover the whole title: 70% size, gray color and the Roboto-Light
        // typeface.
        styledTitle.setSpan(new RelativeSizeSpan(0.7F), 0, stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_gray)), 0, stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledTitle.setSpan(new TypefaceSpan("Roboto-Light"), 0, stringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(styledTitle);
        // Disabled so the label cannot be clicked.
        item.setEnabled(false);
    }
}
