/*
 * Contract for account operations: login, registration, logout, profile and password changes, and
 * deletion of stored addresses and cards. Each runs asynchronously through a Bolts Task, and the
 * update calls resolve to a User.
 */
package pl.quadetor.services.user;

import bolts.Task;

import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserWithToken;

public interface UserService {

    Task<UserWithToken> login(String email, String password);

    Task<User> registerUser(RegistrationInfo registrationInfo);

    Task<Void> logout(User user);

    Task<Void> deleteCreditCard(String id, String userId);

    Task<User> getUser(String id);

    Task<User> updateUserDetails(User user);

    Task<Void> changePassword(String password, String hash);

    Task<Void> resetPassword(String email);

    Task<Void> deleteAddress(String addressId, String userId);

    Task<User> updateUser(User user);

    Task<User> updatePaybackCard(User user, String cardNumber);
}
