package pl.quadetor.services.user;

import bolts.e_2;
import bolts.f_2;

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
    private final AppPreferenceStore mapper;
    private final UserJsonBuilder jsonMapper;
    private final UserWithTokenParser userMapper;
    private final UserAreaExceptionMap exceptionMap;

    public UserServiceImpl(UserApi api, AppPreferenceStore mapper) {
        this.api = api;
        this.mapper = mapper;
        jsonMapper = new UserJsonBuilder();
        userMapper = new UserMapper();
        exceptionMap = new UserAreaExceptionMap();
    }

    @Override
    public f_2<User> registerUser(RegistrationInfo registrationInfo) {
        JsonObject jsonObject = jsonMapper.buildRegistration(registrationInfo);
        f_2<User> task = api.createUser(jsonObject)
                .c(new e_2<JsonObject, User>() {
                    @Override
                    public User a(f_2<JsonObject> task) throws Exception {
                        return userMapper.parseUser(task.b());
                    }
                });
        return task.b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<UserWithToken> login(String login, String password) {
        JsonObject body = jsonMapper.buildLogin(login, password);
        f_2<UserWithToken> task = api.login(body)
                .c(new e_2<JsonObject, UserWithToken>() {
                    @Override
                    public UserWithToken a(f_2<JsonObject> task) throws Exception {
                        return userMapper.parseUserWithToken(task.b());
                    }
                });
        return task.b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<Void> logout(User user) {
        f_2<Void> logoutTask;
        if (user != null) {
            JsonObject body = jsonMapper.buildUserId(user);
            logoutTask = api.logout(body);
        } else {
            // No user to log out remotely; a finished task still lets the local credentials be cleared.
            logoutTask = f_2.a(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    return null;
                }
            });
        }
        logoutTask.b(new e_2<Void, f_2<Void>>() {
            @Override
            public f_2<Void> a(f_2<Void> task) throws Exception {
                mapper.clearCredentials();
                mapper.saveCredentials((String) null, (String) null);
                return task;
            }
        }).b(new UserErrorHandler(exceptionMap));
        return logoutTask;
    }

    @Override
    public f_2<Void> deleteCreditCard(String id, String storeName) {
        return api.deleteCreditCard(id);
    }

    @Override
    public f_2<User> getUser(String userId) {
        return api.getUser(userId)
                .c(new e_2<JsonObject, User>() {
                    @Override
                    public User a(f_2<JsonObject> task) throws Exception {
                        return userMapper.parseUser(task.b());
                    }
                })
                .d(new e_2<User, f_2<User>>() {
                    @Override
                    public f_2<User> a(f_2<User> task) throws Exception {
                        mapper.setUser(task.b());
                        return task;
                    }
                })
                .b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<User> updateUserDetails(User user) {
        JsonObject body = jsonMapper.buildUserProfile(user);
        return api.updateUser(user.id(), body)
                .d(new e_2<Void, f_2<User>>() {
                    @Override
                    public f_2<User> a(f_2<Void> task) throws Exception {
                        return getUser(user.id());
                    }
                })
                .b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<Void> changePassword(String newPassword, String currentPassword) {
        JsonObject body = jsonMapper.buildPasswordHash(newPassword, currentPassword);
        return api.changePassword(body)
                .d(new e_2<Void, f_2<Void>>() {
                    @Override
                    public f_2<Void> a(f_2<Void> task) throws Exception {
                        String login = mapper.getLogin();
                        mapper.saveCredentials(login, newPassword);
                        return task;
                    }
                })
                .b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<User> updateUser(User user) {
        JsonObject body = jsonMapper.buildUserUpdate(user);
        return api.updateUser(user.id(), body)
                .d(new e_2<Void, f_2<User>>() {
                    @Override
                    public f_2<User> a(f_2<Void> task) throws Exception {
                        return getUser(user.id());
                    }
                })
                .b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<Void> resetPassword(String login) {
        JsonObject body = jsonMapper.buildPasswordReset(login);
        return api.resetPassword(body)
                .b(new UserErrorHandler(exceptionMap));
    }

    @Override
    public f_2<Void> deleteAddress(String id, String storeName) {
        return api.deleteAddress(id);
    }

}
