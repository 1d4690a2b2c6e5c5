/*
 * Implements account operations by building JSON bodies with UserJsonBuilder, calling UserApi and
 * parsing replies with UserMapper, with most chains ending in UserErrorHandler so the exception
 * map sees each outcome. AppPreferenceStore is the shared local state: getUser caches each fetched
 * user there, changePassword rewrites the saved password, and logout wipes the credentials. The
 * update calls send a PUT that returns no body and then call getUser, so their result is a freshly
 * fetched user that is also cached.
 */
package pl.quadetor.services.user;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import pl.quadetor.backend.exception.UserAreaExceptionMap;
import pl.quadetor.json.UserJsonBuilder;
import pl.quadetor.parsing.UserMapper;
import pl.quadetor.parsing.UserWithTokenParser;
import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserWithToken;
import pl.quadetor.storage.AppPreferenceStore;

public class UserServiceImpl implements UserService {

    private final UserApi api;
    private final AppPreferenceStore preferences;
    private final UserJsonBuilder jsonMapper;
    private final UserWithTokenParser userMapper;
    private final UserAreaExceptionMap exceptionMap;

    public UserServiceImpl(UserApi api, AppPreferenceStore preferences) {
        this.api = api;
        this.preferences = preferences;
        jsonMapper = new UserJsonBuilder();
        // Declared as the UserWithTokenParser interface but backed by UserMapper, which is used
        // here to parse both plain users and users with a token.
        userMapper = new UserMapper();
        exceptionMap = new UserAreaExceptionMap();
    }

    @Override
    public Task<User> registerUser(RegistrationInfo registrationInfo) {
        // The registration reply is parsed as a plain User, without a token.
        JsonObject jsonObject = jsonMapper.buildRegistration(registrationInfo);
        Task<User> task = api.createUser(jsonObject)
                .onSuccess(new Continuation<JsonObject, User>() {
                    @Override
                    public User then(Task<JsonObject> task) throws Exception {
                        return userMapper.parseUser(task.getResult());
                    }
                });
        return task.continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<UserWithToken> login(String login, String password) {
        // A failed login skips parsing and reaches the caller through the error handler.
        JsonObject body = jsonMapper.buildLogin(login, password);
        Task<UserWithToken> task = api.login(body)
                .onSuccess(new Continuation<JsonObject, UserWithToken>() {
                    @Override
                    public UserWithToken then(Task<JsonObject> task) throws Exception {
                        return userMapper.parseUserWithToken(task.getResult());
                    }
                });
        return task.continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<Void> logout(User user) {
        Task<Void> logoutTask;
        // With a user, the server is told which id logs out. With null, no request is made.
        if (user != null) {
            JsonObject body = jsonMapper.buildUserId(user);
            logoutTask = api.logout(body);
        } else {
            // No user to log out remotely; a finished task still lets the local credentials be cleared.
            logoutTask = Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    return null;
                }
            });
        }
        // continueWithTask runs even when the logout request failed, so local credentials are
        // wiped either way. Returning the original task keeps its error or success for the caller.
        logoutTask = logoutTask.continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                // Credentials are cleared, then explicitly saved as a null login and null
                // password.
                preferences.clearCredentials();
                preferences.saveCredentials(null, null);
                return task;
            }
        }).continueWithTask(new UserErrorHandler(exceptionMap));
        return logoutTask;
    }

    @Override
    public Task<Void> deleteCreditCard(String id, String userId) {
        // Returns the raw request task, without the error handler applied.
        return api.deleteCreditCard(id);
    }

    @Override
    public Task<User> getUser(String userId) {
        return api.getUser(userId)
                .onSuccess(new Continuation<JsonObject, User>() {
                    @Override
                    public User then(Task<JsonObject> task) throws Exception {
                        return userMapper.parseUser(task.getResult());
                    }
                })
                .onSuccessTask(new Continuation<User, Task<User>>() {
                    @Override
                    public Task<User> then(Task<User> task) throws Exception {
                        // Only a successfully parsed user is cached, because onSuccessTask skips
                        // this step on failure. The same task is returned, so the caller receives
                        // the same user.
                        preferences.setUser(task.getResult());
                        return task;
                    }
                })
                .continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<User> updateUserDetails(User user) {
        JsonObject body = jsonMapper.buildUserProfile(user);
        // The PUT reply carries no body, so after success the user is refetched by id, which also
        // caches it. A failed PUT never triggers the fetch.
        return api.updateUser(user.id(), body)
                .onSuccessTask(new Continuation<Void, Task<User>>() {
                    @Override
                    public Task<User> then(Task<Void> task) throws Exception {
                        return getUser(user.id());
                    }
                })
                .continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<Void> changePassword(String password, String hash) {
        JsonObject body = jsonMapper.buildPasswordHash(password, hash);
        return api.changePassword(body)
                .onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        // The stored password is replaced only after the server accepts the
                        // change, and the stored login is kept, so the saved credentials match the
                        // new password.
                        String login = preferences.getLogin();
                        preferences.saveCredentials(login, password);
                        return task;
                    }
                })
                .continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<User> updateUser(User user) {
        JsonObject body = jsonMapper.buildUserUpdate(user);
        // Follows the same pattern as updateUserDetails, but the body comes from buildUserUpdate.
        return api.updateUser(user.id(), body)
                .onSuccessTask(new Continuation<Void, Task<User>>() {
                    @Override
                    public Task<User> then(Task<Void> task) throws Exception {
                        return getUser(user.id());
                    }
                })
                .continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<User> updatePaybackCard(User user, String cardNumber) {
        // Only the card number goes into the body; the user supplies just the id for the path and
        // for the refetch.
        JsonObject body = jsonMapper.buildPaybackCard(cardNumber);
        return api.updateUser(user.id(), body)
                .onSuccessTask(new Continuation<Void, Task<User>>() {
                    @Override
                    public Task<User> then(Task<Void> task) throws Exception {
                        return getUser(user.id());
                    }
                })
                .continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<Void> resetPassword(String login) {
        JsonObject body = jsonMapper.buildPasswordReset(login);
        // There is no reply to parse; the task only signals completion or failure.
        return api.resetPassword(body)
                .continueWithTask(new UserErrorHandler(exceptionMap));
    }

    @Override
    public Task<Void> deleteAddress(String id, String userId) {
        // Like deleteCreditCard, returns the request task as is, without the error handler.
        return api.deleteAddress(id);
    }

}
