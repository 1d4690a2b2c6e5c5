package pl.quadetor.interceptors;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import pl.quadetor.BuildConfig;

/**
 * Sets the User-Agent of every request to the app's id and version with the Android release and
 * device model, e.g. "pl.quadetor/1.0 (Android 8.1.0; Pixel 2)".
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent())
                .build();
        return chain.proceed(request);
    }

    private static String userAgent() {
        return BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
