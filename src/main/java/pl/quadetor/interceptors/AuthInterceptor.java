package pl.quadetor.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * First interceptor of ApiClient. AppModule builds it with no inputs, so it holds no session: the
 * X-AUTH-LOGIN and X-AUTH-TOKEN headers come from AuthHeaderInterceptor, and this passes each
 * request on unchanged.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
