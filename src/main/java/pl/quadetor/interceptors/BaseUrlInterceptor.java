/*
 * Rewrites outgoing request URLs at run time. When a base URL has been set, the fixed prefix held
 * in oldUrl is stripped and the rest is appended to that base. Without a base, only requests whose
 * URL contains either of two markers are moved to another host.
 */
package pl.quadetor.interceptors;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BaseUrlInterceptor implements Interceptor {

    private volatile String baseUrl;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request = original;
        String oldUrl = "https://backend.example/v2/";
        // The volatile field is read once, so the null check and the rewrite see the same value
        // even if setBaseUrl runs on another thread in between.
        String baseUrl = this.baseUrl;
        if (baseUrl != null) {
            // For example, a request made of the prefix followed by "menu/5" becomes the set base
            // followed by "menu/5".
            HttpUrl url = HttpUrl.parse(baseUrl + original.url().toString().replace(oldUrl, ""));
            request = original.newBuilder().url(url).build();
        } else if (request.url().url().toString().contains("ad/android") ||
                request.url().url().toString().contains("glovo-popups")) {
            // Without a base set at runtime, matching URLs are sent to a separate host.
            HttpUrl url = HttpUrl.parse("https://site.example/rest/" + request.url().toString().replace(oldUrl, ""));
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
