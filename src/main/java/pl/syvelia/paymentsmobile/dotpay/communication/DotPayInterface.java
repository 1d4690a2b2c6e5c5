/*
 * Declares the Retrofit service for the payment API. Each method maps to one HTTP endpoint, and
 * Retrofit builds the implementation from the annotations when DotPayInvoker calls
 * retrofit.create. Relative paths resolve against the base URL chosen there. Query parameters come
 * from @Query and @QueryMap arguments, and JSON bodies and responses pass through the Gson
 * converter. Methods returning Call do nothing until the caller runs execute or enqueue. The
 * channel lookups, the per-merchant wallet endpoints and the card register and unregister requests
 * all share this one client.
 */
package pl.syvelia.paymentsmobile.dotpay.communication;

import java.util.List;
import java.util.Map;

import pl.syvelia.paymentsmobile.dotpay.model.Json.Currency;
import pl.syvelia.paymentsmobile.dotpay.model.Json.Language;
import pl.syvelia.paymentsmobile.dotpay.model.Json.OperationTokenResult;
import pl.syvelia.paymentsmobile.dotpay.model.Json.PaymentResult;
import pl.syvelia.paymentsmobile.dotpay.model.Json.UnregisterData;
import pl.syvelia.paymentsmobile.dotpay.model.MerchantInformation;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.Account;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.CheckCardNumber;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.CreditCard;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.CreditCardResponse;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.MasterpassWalletLogin;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.OTPInit;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.PhoneNumber;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.RegistrationFinalize;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.RegistrationInit;
import pl.syvelia.paymentsmobile.dotpay.model.masterpass.Token;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DotPayInterface {

    @GET("payment_api/channels/")
    Call<MerchantInformation> getChannels(@Query("id") String accountId,
                                          @Query("amount") String amount,
                                          @Query("currency") String currency,
                                          @Query("lang") String language,
                                          @Query("credit_card_customer_id") String creditCardCustomerId,
                                          @QueryMap Map<String,String> signature);

    /**
     * This is the same endpoint as the overload above, plus credit_card_id. Passing null for
     * creditCardId produces the same request as the shorter overload.
     */
    @GET("payment_api/channels/")
    Call<MerchantInformation> getChannels(@Query("id") String accountId,
                                          @Query("amount") String amount,
                                          @Query("currency") String currency,
                                          @Query("lang") String language,
                                          @Query("credit_card_customer_id") String creditCardCustomerId,
                                          @Query("credit_card_id") String creditCardId,
                                          @QueryMap Map<String,String> signature);

    @GET("payment_api/channels/")
    void getChannels(@Query("id") String accountId,
                     @Query("amount") String amount,
                     @Query("currency") String currency,
                     @Query("lang") String language,
                     @Query("credit_card_customer_id") String creditCardCustomerId,
                     @QueryMap Map<String,String> signature,
                     Callback<MerchantInformation> callback);

    @GET("payment_api/channels/")
    void getChannels(@Query("id") String accountId,
                     @Query("amount") String amount,
                     @Query("currency") String currency,
                     @Query("lang") String language,
                     @Query("credit_card_customer_id") String creditCardCustomerId,
                     @Query("credit_card_id") String creditCardId,
                     @QueryMap Map<String,String> signature,
                     Callback<MerchantInformation> callback);

    /**
     * Takes no parameters. The result is decoded from a JSON array response into a list.
     */
    @GET("payment_api/currencies/")
    Call<List<Currency>> getCurrencies();

    @GET("payment_api/langs/")
    Call<List<Language>> getLanguages();

    /**
     * These fixed headers are added only to this endpoint. The other wallet calls send only what
     * the client and its interceptors add.
     */
    @Headers({"Accept: */*",
            "Accept-Language: en-us",
            "User-Agent: DotPayTestApp/2 CFNetwork/758.3.15 Darwin/16.7.0"})
    @POST("payment_api/v1/masterpass/{merchantId}/security/token")
    Call<Token> getToken(@Path("merchantId") String merchantId,@Body PhoneNumber phoneNumber);

    /**
     * Retrofit replaces {merchantId} in each wallet path with the URL-encoded merchantId argument,
     * and Gson serializes the body object to JSON.
     */
    @POST("payment_api/v1/masterpass/{merchantId}/requestToken/login")
    Call<Token> loginWithRequestToken(@Path("merchantId") String merchantId,@Body MasterpassWalletLogin data);

    @POST("payment_api/v1/masterpass/{merchantId}/oneTimePassword/init")
    Call<OTPInit> oneTimePasswordInit(@Path("merchantId") String merchantId,@Body MasterpassWalletLogin data);

    /**
     * Posts the same login type as oneTimePasswordInit but decodes a Token, whereas init decodes
     * OTPInit, so the two calls form an init-then-complete pair.
     */
    @POST("payment_api/v1/masterpass/{merchantId}/oneTimePassword/complete")
    Call<Token> oneTimePasswordComplete(@Path("merchantId") String merchantId,@Body MasterpassWalletLogin data);

    @POST("payment_api/v1/masterpass/{merchantId}/registration/init")
    Call<Token> registrationInit(@Path("merchantId") String merchantId,@Body RegistrationInit data);

    @POST("payment_api/v1/masterpass/{merchantId}/cards")
    Call<CreditCardResponse> addCard(@Path("merchantId") String merchantId,@Body CreditCard data);

    /**
     * registrationFinalize and createAccount take the same RegistrationFinalize body but post to
     * different paths and decode different response types.
     */
    @POST("payment_api/v1/masterpass/{merchantId}/registration/finalize")
    Call<Token> registrationFinalize(@Path("merchantId") String merchantId,@Body RegistrationFinalize data);

    @POST("payment_api/v1/masterpass/{merchantId}/security/users")
    Call<Account> createAccount(@Path("merchantId") String merchantId,@Body RegistrationFinalize data);

    /**
     * The token is sent back inside the JSON body rather than in the path or query string.
     */
    @POST("payment_api/v1/masterpass/{merchantId}/refreshToken")
    Call<Token> refreshToken(@Path("merchantId") String merchantId,@Body Token data);

    /**
     * Unlike the other wallet calls this is a GET, so the token travels as the tokenUUID query
     * parameter instead of a body.
     */
    @GET("payment_api/v1/masterpass/{merchantId}/cards")
    Call<List<CreditCard>> getCards(@Path("merchantId") String merchantId,@Query("tokenUUID") String tokenUUID);

    @POST("payment_api/v1/masterpass/{merchantId}/checkCardNumber")
    Call<CheckCardNumber> checkCardNumber(@Path("merchantId") String merchantId,@Body CreditCard data);

    @GET("payment_api/payment_operation_token/")
    Call<OperationTokenResult> checkOperationToken(@Query("id") String operationToken,
                                                   @Query("amount") String amount,
                                                   @Query("currency") String currency,
                                                   @Query("control") String control,
                                                   @Query("channel") String channel);

    /**
     * The control argument is sent as the token query parameter and operationNumber as number, so
     * callers must pass values in that order even though the names differ.
     */
    @GET("payment_api/payment_operation/")
    Call<PaymentResult> checkTransactionResult(@Query("id") String operationToken,
                                               @Query("token") String control,
                                               @Query("number") String operationNumber,
                                               @Query("lang") String lang);

    /**
     * The path "." resolves to the base URL itself, so this posts to the configured base URL with
     * no extra segment. All card and customer fields travel in the query string, and any null one
     * is omitted. The body string is encoded separately by the Gson converter.
     */
    @POST(".")
    Call<PaymentResult> registerCard(@Query("amount") String amount,
                      @Query("id") String id,
                      @Query("currency") String currency,
                      @Query("lang") String lang,
                      @Query("brandName") String brandName,
                      @Query("channel") String channel,
                      @Query("type") String type,
                      @Query("application") String application,
                      @Query("application_version") String application_version,
                      @Query("control") String control,
                      @Query("firstname") String fName,
                      @Query("lastname") String lName,
                      @Query("email") String email,
                      @Query("credit_card_customer_id") String credit_card_customer_id,
                      @Query("credit_card_store") String credit_card_store,
                      @Query("credit_card_registration") String credit_card_registration,
                      @Query("credit_card_number") String credit_card_number,
                      @Query("credit_card_security_code") String credit_card_security_code,
                      @Query("credit_card_expiration_date_month") String credit_card_expiration_date_month,
                      @Query("credit_card_expiration_date_year") String credit_card_expiration_date_year,
                      @Query("bylaw") String bylaw,
                      @Query("personal_data") String personal_data,
                      @Body() String body);

    /**
     * The leading slash makes this path absolute, so it resolves against the host root and drops
     * any path segments in the base URL. The two headers fix JSON as the content type for this
     * request.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("/payment_api/")
    Call<Void> unregisterCard(@Body UnregisterData data);
}
