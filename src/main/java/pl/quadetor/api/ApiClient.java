/*
 * Builds Retrofit service proxies that share one interceptor chain, set up once in the constructor
 * and reused by every OkHttpClient this class builds. create builds a single Retrofit on first
 * use. Its service methods return bolts Tasks that run on the IO executor and finish on the
 * callback executor. createMenuMarker instead builds a fresh Retrofit with an RxJava2 adapter on
 * each call. Both paths use the same base URL, Gson conversion and 60-second timeouts, and each
 * builds its own OkHttpClient from the shared interceptor list.
 */
package pl.quadetor.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.quadetor.interceptors.AuthHeaderInterceptor;
import pl.quadetor.interceptors.AuthInterceptor;
import pl.quadetor.interceptors.BaseUrlInterceptor;
import pl.quadetor.interceptors.HmacSigningInterceptor;
import pl.quadetor.interceptors.UserAgentInterceptor;
import pl.quadetor.services.menu.MenuMarker;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private final Executor callbackExecutor;
    private final Executor ioExecutor;
    private Retrofit retrofit;
    private final String baseUrl;
    /**
     * Application interceptors, filled only in the constructor. buildHttpClient adds them in list
     * order, so the list order is the order OkHttp applies them.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();

    public ApiClient(
            Executor ioExecutor,
            Executor callbackExecutor,
            HmacSigningInterceptor signingInterceptor,
            AuthHeaderInterceptor authHeaderInterceptor,
            AuthInterceptor authInterceptor,
            BaseUrlInterceptor baseUrlInterceptor,
            String baseUrl
    ) {
        this.callbackExecutor = callbackExecutor;
        this.ioExecutor = ioExecutor;
        // OkHttp runs application interceptors in the order they are added. Auth therefore runs
        // first and logging last, so the logged requests are the ones the other interceptors
        // produced.
        interceptors.add(authInterceptor);
        interceptors.add(signingInterceptor);
        interceptors.add(authHeaderInterceptor);
        interceptors.add(baseUrlInterceptor);
        interceptors.add(new UserAgentInterceptor());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs request and response lines only, with no headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        interceptors.add(interceptor);

        this.baseUrl = baseUrl;
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // As a network interceptor it sees each request as it goes out on the wire, after every
        // application interceptor added below has run.
        builder.addNetworkInterceptor(new StethoInterceptor());
        for(Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        return builder
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private Retrofit buildRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        // Lets service methods return Task. The adapter runs the blocking call on ioExecutor and
        // delivers the result or error on callbackExecutor.
        builder.addCallAdapterFactory(new TaskCallAdapterFactory(ioExecutor, callbackExecutor));
        builder.client(buildHttpClient());

        return builder.build();
    }

    public <T> T create(Class<T> service) {
        // The first call builds the Retrofit instance and later calls reuse it, so every service
        // made through create shares one OkHttpClient.
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
        return retrofit.create(service);
    }

    /**
     * Not cached: each call builds a new Retrofit and OkHttpClient, with the RxJava2 adapter in
     * place of the Task adapter, so MenuMarker can declare RxJava2 return types.
     */
    public MenuMarker createMenuMarker() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(buildHttpClient());

        return builder.build().create(MenuMarker.class);
    }
}
