package pl.quadetor.model.user;

/**
 * The login response: the user's profile together with the auth_token the session stores.
 */
public class UserWithToken {

    private final User user;
    private final String token;

    public UserWithToken(User user, String token) {
        this.user = user;
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
