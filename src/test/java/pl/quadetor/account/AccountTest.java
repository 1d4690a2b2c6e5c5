/*
 * Drives the account flows two ways. Screens are reached from the address screen's logged-out
 * menu, the login screen's buttons, or a reset deep link. UserManager calls are awaited with
 * AppHost. Each test starts a fresh backend in @Before and stops it in @After, so accounts and
 * reset hashes from one test never reach the next; device parts are installed once per class.
 * Screen tests read field errors and dialog texts. Service tests read login state, the current
 * user and the exceptions the calls fail with.
 */
package pl.quadetor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static pl.quadetor.account.AccountScreens.dialog;
import static pl.quadetor.account.AccountScreens.dialogMessage;
import static pl.quadetor.account.AccountScreens.error;
import static pl.quadetor.account.AccountScreens.pickMenuItem;
import static pl.quadetor.account.AccountScreens.type;
import static pl.quadetor.AppHost.until;
import static pl.quadetor.account.AccountScreens.users;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import pl.quadetor.AppHost;
import pl.quadetor.R;
import pl.quadetor.backend.exception.UserAreaExceptionMap;
import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.deeplink.DeepLinkActivity;
import pl.quadetor.ui.screens.user.changepassword.ChangePasswordActivity;
import pl.quadetor.ui.screens.user.forgottenpassword.ForgottenPasswordActivity;
import pl.quadetor.ui.screens.user.login.UserLoginActivity;
import pl.quadetor.ui.screens.user.register.UserRegisterActivity;

/**
 * Log in, register, forgotten password, new password from the reset link: the screens from the
 * logged-out menu (their forms stop at InputValidator's hidden patterns) and the UserManager calls behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * An instance field set anew before each test, unlike HostedTest's class-wide static one. This
     * class does not extend HostedTest.
     */
    private BackendStandIn backend;

    @BeforeClass
    public static void host() {
        // Installed once, before any test launches the app.
        AppHost.installDeviceParts();
    }

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Goes from the launcher to the address screen and then to its login menu item. pickMenuItem
     * returns the Intent the address screen sent, and AppHost.start builds the login activity from
     * it.
     */
    private Activity loginScreen() throws Exception {
        Activity address = AppHost.launch(backend.baseUrl());
        Activity login = AppHost.start(pickMenuItem(address, R.string.profile_menuLogin));
        assertEquals(UserLoginActivity.class, login.getClass());
        return login;
    }

    @Test
    public void loginFromTheLoggedOutMenuStopsAtTheEmailCheck() throws Exception {
        Activity login = loginScreen();

        type(login, R.id.activityUserLogin_etEmail, "jan@example.com");
        type(login, R.id.activityUserLogin_etPassword, "haslo123");
        login.findViewById(R.id.activityUserLogin_btnLogIn).performClick();
        // The idle lets work posted by the click finish before the field errors are read.
        ShadowLooper.idleMainLooper();

        // The test expects the validator to refuse this e-mail while the password passes. Since
        // the form stops there, nobody logs in and the screen stays open.
        assertEquals("This e-mail address is not valid", error(login, R.id.activityUserLogin_tilEmail));
        assertNull(error(login, R.id.activityUserLogin_tilPassword));
        assertFalse(users().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerFromTheLoginScreenStopsAtTheNameCheck() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.activityUserLogin_btnRegister).performClick();
        // The register button starts a screen from the login activity, and AppHost.next builds it
        // from the recorded Intent.
        Activity register = AppHost.next(login);
        assertEquals(UserRegisterActivity.class, register.getClass());

        type(register, R.id.activityUserRegister_etFirstName, "Piotr");
        type(register, R.id.activityUserRegister_etLastName, "Zielinski");
        type(register, R.id.activityUserRegister_etPhone, "501502503");
        type(register, R.id.activityUserRegister_etEmail, "piotr@example.com");
        type(register, R.id.activityUserRegister_etPassword, "sekret99");
        type(register, R.id.activityUserRegister_etRepeatPassword, "sekret99");
        // checkAll is ticked before submitting, so only the text fields are left for the validator
        // to judge.
        register.findViewById(R.id.activityUserRegister_checkAll).performClick();
        register.findViewById(R.id.activityUserRegister_btnSignIn).performClick();
        ShadowLooper.idleMainLooper();

        // Expected outcome: four fields refused, both password fields accepted, and no login.
        assertEquals("This first name is not valid", error(register, R.id.activityUserRegister_tilFirstName));
        assertEquals("This last name is not valid", error(register, R.id.activityUserRegister_tilLastName));
        assertEquals("This phone number is not valid", error(register, R.id.activityUserRegister_tilPhone));
        assertEquals("This e-mail address is not valid", error(register, R.id.activityUserRegister_tilEmail));
        assertNull(error(register, R.id.activityUserRegister_tilPassword));
        assertNull(error(register, R.id.activityUserRegister_tilRepeatPassword));
        assertFalse(users().isLoggedIn());
    }

    @Test
    public void forgottenPasswordFromTheLoginScreenStopsAtTheEmailCheck() throws Exception {
        Activity login = loginScreen();
        // The reset button starts the forgotten-password screen, which is opened the same way as
        // the register screen.
        login.findViewById(R.id.activityUserLogin_btnResetPassword).performClick();
        Activity forgotten = AppHost.next(login);
        assertEquals(ForgottenPasswordActivity.class, forgotten.getClass());

        type(forgotten, R.id.activityForgotPassword_etEmail, "jan@example.com");
        forgotten.findViewById(R.id.activityForgotPassword_btnSend).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("This e-mail address is not valid", error(forgotten, R.id.activityForgotPassword_tilEmail));
        // No reset hash for the address shows that no request reached the backend.
        assertNull(backend.resetHashFor("jan@example.com"));
    }

    private Activity resetLink(String email, String hash) {
        // setClass aims the Intent straight at DeepLinkActivity, so no intent filter has to match.
        // The e-mail and hash are concatenated into the query as given.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://ordering-site.example/resetuj-haslo/?email=" + email + "&hash=" + hash))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        // DeepLinkActivity is expected to start ChangePasswordActivity on its own, and
        // AppHost.next opens that screen.
        Activity change = AppHost.next(AppHost.start(link));
        assertEquals(ChangePasswordActivity.class, change.getClass());
        return change;
    }

    private void submitNewPassword(Activity change, String password, String repeat) {
        type(change, R.id.activityChangePassword_etPassword, password);
        type(change, R.id.activityChangePassword_etPasswordRepeat, repeat);
        change.findViewById(R.id.activityChangePassword_btnSend).performClick();
        // A single idle is enough for the form checks. Tests that wait on the backend poll with
        // until afterwards.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void resetLinkOpensTheNewPasswordScreenWhichSetsItAndLogsIn() throws Exception {
        AppHost.launch(backend.baseUrl());
        // The reset request runs first, so the backend holds a hash for this address to put in the
        // link.
        AppHost.await(users().requestPasswordReset("anna@example.com"));
        Activity change = resetLink("anna@example.com", backend.resetHashFor("anna@example.com"));

        submitNewPassword(change, "nowe-haslo", "nowe-haslo");
        // Login follows a backend call, so the test polls with until, which also keeps the main
        // looper running.
        until(() -> users().isLoggedIn());

        assertEquals("anna@example.com", users().getCurrentUser().email());
        assertEquals("Your password has been changed", dialogMessage());
        // The test expects the backend to drop the hash once the new password is set.
        assertNull(backend.resetHashFor("anna@example.com"));
    }

    @Test
    public void newPasswordFormChecksThePasswordThenItsRepeat() throws Exception {
        // Launching first points the app at this backend. resetLink then only opens the deep link.
        AppHost.launch(backend.baseUrl());
        Activity change = resetLink("anna@example.com", "some-hash");

        // "abc" fails the length check on the first field, and the repeat field shows no error.
        submitNewPassword(change, "abc", "abc");
        assertEquals("The password is too short", error(change, R.id.activityChangePassword_tilPassword));
        assertNull(error(change, R.id.activityChangePassword_tilPasswordRepeat));

        // On the second submit the password is long enough but the repeat differs. Now the repeat
        // field carries the error, and no dialog has opened, so no call reached the backend.
        submitNewPassword(change, "nowe-haslo", "nowe-hasla");
        assertEquals("The passwords are different", error(change, R.id.activityChangePassword_tilPasswordRepeat));
        assertNull(dialog());
    }

    @Test
    public void aUsedResetLinkOffersToSendANewOne() throws Exception {
        AppHost.launch(backend.baseUrl());
        // The test expects the backend to refuse "used-hash" and the app to answer with a dialog
        // offering a new link.
        Activity change = resetLink("anna@example.com", "used-hash");

        submitNewPassword(change, "nowe-haslo", "nowe-haslo");
        until(() -> dialog() != null);
        assertEquals("This password reset link is no longer valid. Send a new one?", dialogMessage());
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> backend.resetHashFor("anna@example.com") != null);
        // Polling on the prefix waits until the latest dialog is the confirmation and no longer
        // the earlier offer.
        until(() -> dialogMessage().startsWith("We have sent"));

        assertEquals("We have sent you a new password reset e-mail", dialogMessage());
        assertFalse(users().isLoggedIn());
    }

    @Test
    public void loginKeepsTheUserAndAWrongPasswordIsRefused() throws Exception {
        AppHost.launch(backend.baseUrl());
        try {
            // A wrong password must fail the task. AppHost.await rethrows the task's error, so the
            // expected exception type is caught below.
            AppHost.await(users().login("jan@example.com", "zle-haslo"));
            fail("a wrong password logged in");
        } catch (UserAreaExceptionMap.InvalidUserDataException expected) {
            assertFalse(users().isLoggedIn());
        }

        // The same account with its correct password logs in, and the refreshed user must keep the
        // same id.
        User jan = AppHost.await(users().login("jan@example.com", "haslo123"));

        assertTrue(users().isLoggedIn());
        assertEquals("Kowalski", users().getCurrentUser().lastName());
        assertEquals(jan.id(), AppHost.await(users().refreshCurrentUser()).id());
    }

    @Test
    public void registerCreatesTheAccountAndLogsInOnceOnly() throws Exception {
        AppHost.launch(backend.baseUrl());
        RegistrationInfo info = new RegistrationInfo();
        info.setFirstName("Piotr");
        info.setLastName("Zielinski");
        info.setPhone("501502503");
        info.setEmail("piotr@example.com");
        info.setPassword("sekret99");
        // The marketing agreement is set so that hasMarketingAgreement can be checked on the
        // logged-in user.
        info.setMarketingAgreement(true);

        User piotr = AppHost.await(users().register(info));

        assertTrue(users().isLoggedIn());
        assertEquals("piotr@example.com", piotr.email());
        assertTrue(users().hasMarketingAgreement());
        try {
            // Registering the same info a second time must fail with
            // UserAlreadyRegisteredException.
            AppHost.await(users().register(info));
            fail("the same e-mail registered twice");
        } catch (UserAreaExceptionMap.UserAlreadyRegisteredException expected) {
            // the screen offers a password reset for it
        }
    }

    @Test
    public void passwordResetIsSentForAnAccountOnly() throws Exception {
        AppHost.launch(backend.baseUrl());

        // A known address gets a reset hash on the backend. An unknown one makes the call fail
        // with InvalidUserDataException.
        AppHost.await(users().requestPasswordReset("jan@example.com"));
        assertNotNull(backend.resetHashFor("jan@example.com"));

        try {
            AppHost.await(users().requestPasswordReset("nikt@example.com"));
            fail("a reset went out for an unknown e-mail");
        } catch (UserAreaExceptionMap.InvalidUserDataException expected) {
            // 422/24100, as the service maps it
        }
    }
}
