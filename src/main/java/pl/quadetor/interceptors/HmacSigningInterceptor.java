/*
 * Signs each outgoing request with three added headers: a nonce, an HMAC-SHA256 over it, and a key
 * header. The nonce is a random UUID followed by the current time in milliseconds. Every call to
 * intercept builds a fresh nonce and signature, so repeated requests do not share them.
 */
package pl.quadetor.interceptors;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import pl.quadetor.api.ApiCredentials;

public class HmacSigningInterceptor implements Interceptor {

    private final ApiCredentials settings;

    public HmacSigningInterceptor(ApiCredentials settings) {
        this.settings = settings;
    }

    /**
     * Encodes the key and the data as US-ASCII and returns the HMAC-SHA256 as lowercase hex, two
     * characters per byte.
     */
    private static String computeHmac(String secrets, String data) throws GeneralSecurityException {
        Charset asciiCs = Charset.forName("US-ASCII");
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(asciiCs.encode(secrets).array(), "HmacSHA256");
        sha256_HMAC.init(secret_key);

        byte[] bytes = sha256_HMAC.doFinal(asciiCs.encode(data).array());

        // lowercase hex, two digits per byte
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Adding 0x100 forces three hex digits, and substring(1) trims them to two while
            // keeping a leading zero. Byte 0x0a gives 266, "10a", then "0a"; byte -1 gives 511,
            // "1ff", then "ff".
            builder.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }

        return builder.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final StringBuilder builder = new StringBuilder();
        final long timeMillis = System.currentTimeMillis();
        final UUID nonceUuid = UUID.randomUUID();

        builder.append(nonceUuid);
        builder.append(String.valueOf(timeMillis));

        String hash;
        try {
            // The HMAC key is the credentials' API key, and the signed message is the API secret
            // followed by the nonce.
            hash = computeHmac(settings.getApiKey(), settings.getApiSecret() + builder.toString());
        } catch (GeneralSecurityException ex) {
            // Crypto failures are wrapped because intercept may only throw IOException.
            throw new IOException("unable to create hmac", ex);
        }

        final Request.Builder requestBuilder = chain.request().newBuilder();

        requestBuilder
                .addHeader("X-API-KEY", settings.getApiSecret())
                .addHeader("X-API-NONCE", builder.toString())
                .addHeader("X-API-HASH", hash);
        return chain.proceed(requestBuilder.build());
    }
}
