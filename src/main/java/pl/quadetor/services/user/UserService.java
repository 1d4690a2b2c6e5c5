package pl.quadetor.services.user;

import bolts.f_2;

import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserWithToken;

public interface UserService {

    f_2<UserWithToken> login(String email, String password);

    f_2<User> registerUser(RegistrationInfo registrationInfo);

    f_2<Void> logout(User user);

    f_2<Void> deleteCreditCard(String id, String userId);

    f_2<User> getUser(String id);

    f_2<User> updateUserDetails(User user);

    f_2<Void> changePassword(String password, String userId);

    f_2<Void> resetPassword(String email);

    f_2<Void> deleteAddress(String addressId, String userId);

    f_2<User> updateUser(User user);
}
