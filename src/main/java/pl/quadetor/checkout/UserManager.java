/*
 * Manages the app user across login, registration, profile edits and logout, delegating requests
 * to UserService. The user lives in one of two places: AppPreferenceStore once logged in, and the
 * in-memory currentUser field otherwise. isLoggedIn decides which of the two getCurrentUser and
 * the save methods use. Login stores both the user and the credentials. register and
 * changePassword both finish by logging in with the given password, so their results come from
 * login.
 */
package pl.quadetor.checkout;

import bolts.Continuation;
import bolts.Task;

import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserWithToken;
import pl.quadetor.services.user.UserService;
import pl.quadetor.storage.AppPreferenceStore;

public class UserManager {
    private final AppPreferenceStore sessionStore;
    private final UserService userService;

    /**
     * Holds the user only while nobody is logged in; it is cleared on a successful logout.
     */
    private User currentUser;

    public UserManager(UserService userService, AppPreferenceStore sessionStore) {
        this.userService = userService;
        this.sessionStore = sessionStore;
    }

    /**
     * Users without an id are never sent to the server; the returned task just completes with the
     * same user. The local copy is written before the request, so it changes even if the request
     * later fails.
     */
    public Task<User> saveUser(User user) {
        if (isLoggedIn()) {
            sessionStore.setUser(user);
        } else {
            currentUser = user;
        }

        return user.id() != null ? userService.updateUserDetails(user) : Task.call(new UserCallable(user));
    }

    /**
     * Stores the user locally the same way saveUser does, but calls updateUser instead of
     * updateUserDetails for users with an id.
     */
    public Task<User> updateUser(User user) {
        if (isLoggedIn()) {
            sessionStore.setUser(user);
        } else {
            currentUser = user;
        }
        return user.id() != null ? userService.updateUser(user) : Task.call(new UserResultCallable(user));
    }

    public Task<User> editPaybackFromProfile(String cardNumber) {
        // Sent for the stored user, who is then reloaded from the server.
        return userService.updatePaybackCard(getCurrentUser(), cardNumber);
    }

    public Task<User> login(final String email, String password) {
        return userService.login(email, password).onSuccess(new Continuation<UserWithToken, User>() {
            @Override
            public User then(Task<UserWithToken> task) throws Exception {
                UserWithToken userResponse = task.getResult();
                final User user = userResponse.getUser();
                sessionStore.setUser(user);
                sessionStore.saveCredentials(email, userResponse.getToken());
                return user;
            }
        });
    }

    public User getCurrentUser() {
        return isLoggedIn() ? sessionStore.getUser() : currentUser;
    }

    /**
     * Both checks are needed: a session flag with no stored user counts as logged out.
     */
    public boolean isLoggedIn() {
        return sessionStore.isLoggedIn() && sessionStore.getUser() != null;
    }

    public Task<Void> requestPasswordReset(String email) {
        return userService.resetPassword(email);
    }

    public Task<User> refreshCurrentUser() {
        if (!isLoggedIn()) {
            // When no one is logged in, callers must handle a null task, not just a faulted one.
            return null;
        }

        return userService.getUser(sessionStore.getUser().id())
                .onSuccessTask(new Continuation<User, Task<User>>() {
                    @Override
                    public Task<User> then(Task<User> task) throws Exception {
                        sessionStore.setUser(task.getResult());
                        return task;
                    }
                });
    }

    public Task<User> deleteCreditCard(final String cardId) {
        // Needs a current user, since its id is read before the request; after deletion the user
        // is reloaded through refreshCurrentUser.
        return userService.deleteCreditCard(cardId, getCurrentUser().id())
                .onSuccessTask(new Continuation<Void, Task<User>>() {
                    @Override
                    public Task<User> then(Task<Void> task) throws Exception {
                        return refreshCurrentUser();
                    }
                });
    }

    public Task<User> register(final RegistrationInfo info) {
        return userService.registerUser(info)
                .onSuccessTask(new Continuation<User, Task<User>>() {
                    @Override
                    public Task<User> then(Task<User> task) throws Exception {
                        return login(info.getEmail(), info.getPassword());
                    }
                });
    }

    public Task<User> deleteAddress(final String addressId) {
        return userService.deleteAddress(addressId, getCurrentUser().id())
                .onSuccessTask(new Continuation<Void, Task<User>>() {
                    @Override
                    public Task<User> then(Task<Void> task) throws Exception {
                        return refreshCurrentUser();
                    }
                });
    }

    /**
     * Clears currentUser only if the server logout succeeds. continueWithTask clears session data
     * either way and returns the original task, so a logout error still reaches the caller.
     */
    public Task<Void> logout() {
        return userService.logout(sessionStore.getUser())
                .onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        currentUser = null;
                        return task;
                    }
                })
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(final Task<Void> task) throws Exception {
                        sessionStore.clearUserData();
                        return task;
                    }
                });
    }

    public Task<User> changePassword(final String email, final String password, final String hash) {
        return userService
                .changePassword(password, hash)
                .onSuccessTask(new Continuation<Void, Task<User>>() {
                    @Override
                    public Task<User> then(Task<Void> task) throws Exception {
                        return login(email, password);
                    }
                });
    }

    public boolean hasMarketingAgreement() {
        // Reads only the stored session user, not currentUser; a null agreement counts as false.
        return sessionStore.getUser() != null &&
                sessionStore.getUser().marketingAgreement() != null &&
                sessionStore.getUser().marketingAgreement();
    }
}
