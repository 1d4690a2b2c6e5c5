/*
 * Adds the session's login and token as request headers when the session reports a logged-in user,
 * and otherwise forwards the request untouched.
 */
package pl.quadetor.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import pl.quadetor.api.Session;

public class AuthHeaderInterceptor implements Interceptor {

    private Session session;

    public AuthHeaderInterceptor(Session session) {
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request original = chain.request();
        Request request = original;
        if (session.isLoggedIn()) {
            // A request that already carries a token header is left as it is, because addHeader
            // appends rather than replaces and would send two token values.
            if (original.header("X-AUTH-TOKEN") == null) {
                request = request.newBuilder()
                        .addHeader("X-AUTH-LOGIN", session.getLogin())
                        .addHeader("X-AUTH-TOKEN", session.getToken())
                        .build();
            }
        }
        return chain.proceed(request);
    }
}
