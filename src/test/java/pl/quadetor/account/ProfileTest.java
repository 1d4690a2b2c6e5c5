/*
 * Robolectric tests of the profile screen, the personal data edit screen and the newsletter
 * screen, each run against a fresh BackendStandIn that is started before every test and stopped
 * after it. The profile() helper launches the app and logs the test user in through the user
 * manager. It then opens the profile from the toolbar menu and waits for the loaded e-mail, and
 * the tests check that screen's texts and rows against the backend's data. Changes are confirmed
 * twice: first on the screen and in the in-memory current user, then by refreshing the current
 * user from the backend.
 */
package pl.quadetor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.quadetor.account.AccountScreens.error;
import static pl.quadetor.account.AccountScreens.pickMenuItem;
import static pl.quadetor.account.AccountScreens.text;
import static pl.quadetor.account.AccountScreens.type;
import static pl.quadetor.AppHost.until;
import static pl.quadetor.account.AccountScreens.users;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import pl.quadetor.AppHost;
import pl.quadetor.R;
import pl.quadetor.model.user.User;
import pl.quadetor.ui.screens.newsletter.NewsletterActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileActivity;
import pl.quadetor.ui.screens.user.profile.UserProfileUserDataActivity;

/** The profile (view, delete an address or card, edit personal data) and the newsletter, from the toolbar menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Replaced before every test, so deletions and edits made by one test never reach the next.
     */
    private BackendStandIn backend;

    @BeforeClass
    public static void host() {
        // Runs once for the class, before any backend is started.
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

    /** The logged-in menu's profile, Jan logged in through UserManager (the login form stops at its e-mail check). */
    private Activity profile() throws Exception {
        // The launched first screen carries the toolbar menu that the profile is picked from.
        Activity address = AppHost.launch(backend.baseUrl());
        // The login is awaited before the menu is picked, so the menu offers the logged-in
        // entries.
        AppHost.await(users().login("jan@example.com", "haslo123"));
        Activity profile = AppHost.start(pickMenuItem(address, R.string.profile_menuUserData));
        assertEquals(UserProfileActivity.class, profile.getClass());
        // The profile fills its fields after a background load; waiting for a non-empty e-mail
        // keeps the asserts from reading blank texts.
        until(() -> text(profile, R.id.activityCheckout_tvUserEmail).length() > 0);
        return profile;
    }

    /** The profile list's row whose view has the given id, laid out as on a screen. */
    private static View row(Activity profile, int id) throws Exception {
        // The capture comes before the search so the list has laid out its rows as child views; an
        // unlaid RecyclerView can have no children to search.
        AppHost.capture(profile, "profile");
        RecyclerView list = profile.findViewById(R.id.activityUserArea_rvCreditCards);
        // Only the rows attached as children are searched, and the first match is returned.
        // Address rows and card rows both live in this list, because the test finds both kinds
        // here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        // Returning null rather than throwing lets the test assert that a row is gone after a
        // delete.
        return null;
    }

    @Test
    public void profileShowsTheUserAndDeletesAnAddressAndACard() throws Exception {
        Activity profile = profile();

        assertEquals("Jan Kowalski", text(profile, R.id.activityCheckout_tvUserName));
        assertEquals("500600700", text(profile, R.id.activityCheckout_tvUserPhone));
        assertEquals("jan@example.com", text(profile, R.id.activityCheckout_tvUserEmail));
        assertTrue(((TextView) row(profile, R.id.itemUserProfile_tvAddressText)).getText().toString().contains("Marszałkowska 10"));
        // The card row shows only the last four digits, behind masked groups.
        assertEquals("**** **** **** 4242", ((TextView) row(profile, R.id.itemUserProfile_tvCredidCardName)).getText().toString());

        // Address and card rows use different delete-button ids, so each click reaches exactly one
        // row; the test waits on the in-memory user before the next delete.
        row(profile, R.id.itemUserProfileAddress_ibDeleteButton).performClick();
        until(() -> users().getCurrentUser().addresses().isEmpty());
        row(profile, R.id.itemUserProfile_ibDeleteButton).performClick();
        until(() -> users().getCurrentUser().creditCards().isEmpty());

        assertNull(row(profile, R.id.itemUserProfile_tvAddressText));
        assertNull(row(profile, R.id.itemUserProfile_tvCredidCardName));
        // Refreshing from the backend proves the delete reached the server, not only the local
        // copy of the user.
        assertTrue(AppHost.await(users().refreshCurrentUser()).addresses().isEmpty());
    }

    @Test
    public void personalDataEditStopsAtTheNameCheck() throws Exception {
        Activity profile = profile();
        profile.findViewById(R.id.activityCheckout_vPersonalDataContainer).performClick();
        // AppHost.next opens the screen that the tap started.
        Activity edit = AppHost.next(profile);
        assertEquals(UserProfileUserDataActivity.class, edit.getClass());
        assertEquals("Jan", text(edit, R.id.activityUserData_etFirstName));

        type(edit, R.id.activityUserData_etFirstName, "Janek");
        edit.findViewById(R.id.activityUserData_btnDone).performClick();
        // Running the main looper lets the screen's validation and error display finish before the
        // asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("This first name is not valid", error(edit, R.id.activityUserData_tilFirstName));
        // The phone field was not touched, yet it also gets an error: the screen checks every
        // field on Done.
        assertEquals("This phone number is not valid", error(edit, R.id.activityUserData_tilPhone));
        assertFalse(edit.isFinishing());
        // The backend still holds the old first name, so nothing was sent.
        assertEquals("Jan", AppHost.await(users().refreshCurrentUser()).firstName());
    }

    @Test
    public void aSavedEditShowsOnTheProfileItReturnsTo() throws Exception {
        Activity profile = profile();
        profile.findViewById(R.id.activityCheckout_vPersonalDataContainer).performClick();
        // Cast so that returnResult of the edit screen can be called directly.
        UserProfileUserDataActivity edit = (UserProfileUserDataActivity) AppHost.next(profile);

        // What the edit screen's saveUser sends once its fields pass
        User saved = AppHost.await(users().saveUser(users().getCurrentUser().toBuilder().setFirstName("Janek").build()));
        // The edit screen's result is set here without any tap; the next line hands it to the
        // profile's result handling with RESULT_OK and the request intent the profile started.
        edit.returnResult(saved);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // The profile shows the new name from the returned user, without reloading.
        assertEquals("Janek Kowalski", text(profile, R.id.activityCheckout_tvUserName));
        assertEquals("Janek", AppHost.await(users().refreshCurrentUser()).firstName());
    }

    @Test
    public void newsletterFromTheMenuShowsAnEmptyFeed() throws Exception {
        // No login happens here; the menu item is picked from the freshly launched first screen.
        Activity address = AppHost.launch(backend.baseUrl());
        Activity newsletter = AppHost.start(pickMenuItem(address, R.string.profile_menuNewsletter));

        assertEquals(NewsletterActivity.class, newsletter.getClass());
        // The feed list is found as the parent container's first child, not by an id of its own.
        ListView feed = (ListView) ((android.view.ViewGroup) newsletter.findViewById(R.id.activityNewsletter_parent)).getChildAt(0);
        // The backend has no newsletter entries, so the list is empty.
        assertEquals(0, feed.getCount());
    }
}
