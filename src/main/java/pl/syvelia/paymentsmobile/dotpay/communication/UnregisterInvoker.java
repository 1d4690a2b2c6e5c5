/*
 * Sends card unregister requests through a Retrofit client built for a caller-supplied base URL.
 * Every request passes through an interceptor that appends application headers before it goes out.
 * unregisterCard runs the call synchronously and returns null on I/O failure.
 */
package pl.syvelia.paymentsmobile.dotpay.communication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.syvelia.paymentsmobile.dotpay.model.Json.UnregisterData;
import pl.syvelia.paymentsmobile.dotpay.utils.Settings;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UnregisterInvoker {
    private static UnregisterInvoker instance;
    private UnregisterInterface unregisterInterface;
    /**
     * Static, so each new instance replaces the client held in this field.
     */
    private static Retrofit retrofit;

    private UnregisterInvoker(String webPaymentURL){
        retrofit = getRetrofitClient(webPaymentURL);
        unregisterInterface = retrofit.create(UnregisterInterface.class);
    }

    private OkHttpClient createClient(HttpLoggingInterceptor.Level level){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(createInterceptor())
                .build();
        return client;
    }

    // Adds the application headers to every outgoing request
    private Interceptor createInterceptor() {
        return new Interceptor() {
            @Override public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends rather than replaces, so a request that already carries these
                // header names would send both values.
                Request newRequest = initRequestWithHeader(request, Settings.getSDKVersion());
                okhttp3.Response response = chain.proceed(newRequest);
                response.cacheResponse();
                return response;
            }
        };
    }

    private Gson getGson(){
        return new GsonBuilder()
                .setLenient()
                .create();
    }

    /**
     * Builds a new instance on every call, even with an unchanged URL, and overwrites the stored
     * one. The URL must end in a slash, or Retrofit's builder rejects it.
     */
    public static UnregisterInvoker getInstance(String webPaymentURL){
            instance = new UnregisterInvoker(webPaymentURL);
        return instance;
    }

    /**
     * The interface path "/" is absolute, so only the scheme, host and port of this URL decide
     * where the request goes.
     */
    private Retrofit getRetrofitClient(String webPaymentURL){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(webPaymentURL)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .client(createClient(HttpLoggingInterceptor.Level.NONE))
                .build();

        return retrofit;
    }

    private HttpLoggingInterceptor getTestInterceptor(HttpLoggingInterceptor.Level level){
        return new HttpLoggingInterceptor().setLevel(level);
    }

    /**
     * The version value must be non-null, because OkHttp rejects null header values.
     */
    private Request initRequestWithHeader(Request request, String versionName) {
        return request.newBuilder()
                .addHeader("application", "android")
                .addHeader("application_version", versionName)
                .build();
    }

    /**
     * Blocks the calling thread. An HTTP error status still comes back as a Response, while an I/O
     * failure is printed and yields null.
     */
    public Response<Void> unregisterCard(UnregisterData data){
        try {
            return unregisterInterface.unregisterCard(data).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
