/*
 * Wraps the payment API service in a lazily created shared object that owns one Retrofit client
 * and its OkHttp stack. The constructor picks the base URL and logging level from the stored
 * application version, then has Retrofit implement DotPayInterface. Wallet methods return
 * unexecuted Call objects for the caller to run, and the channel and card registration methods
 * enqueue asynchronously. The currency, language, token and result checks execute synchronously on
 * the calling thread. Synchronous failures caused by SSLException become NoSslConnectionException
 * with a localized message, and most other I/O failures are printed and turned into a null
 * response.
 */
package pl.syvelia.paymentsmobile.dotpay.communication;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.syvelia.paymentsmobile.dotpay.AppSDK;
import pl.syvelia.paymentsmobile.dotpay.Constants;
import pl.syvelia.paymentsmobile.dotpay.R;
import pl.syvelia.paymentsmobile.dotpay.exeptions.NoSslConnectionException;
import pl.syvelia.paymentsmobile.dotpay.model.Json.Currency;
import pl.syvelia.paymentsmobile.dotpay.model.Json.Language;
import pl.syvelia.paymentsmobile.dotpay.model.Json.OperationTokenResult;
import pl.syvelia.paymentsmobile.dotpay.model.Json.PaymentResult;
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
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DotPayInvoker {
    /**
     * Created on the first getInstance call and cleared by reset, so the configuration is read
     * once per lifetime of the instance.
     */
    private static DotPayInvoker instance;
    private DotPayInterface dotPayInterface;
    /**
     * Static and overwritten each time the constructor runs, so getRetrofit returns the client of
     * the latest instance.
     */
    private static Retrofit retrofit;

    /**
     * Because the client is built here, the application version is read only once. A later change
     * to it has no effect until reset is called and getInstance runs again.
     */
    private DotPayInvoker(){
        retrofit = getRetrofitClient();
        dotPayInterface = retrofit.create(DotPayInterface.class);
    }

    /**
     * Connect, read and write each get their own 60 second limit, so one request can take longer
     * than 60 seconds overall. The logging interceptor is added as an application interceptor at
     * the chosen level.
     */
    private OkHttpClient createClient(HttpLoggingInterceptor.Level level){
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(getTestInterceptor(level))
                .build();
        return client;
    }

    /**
     * Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names or
     * single-quoted strings.
     */
    private Gson getGson(){
        return new GsonBuilder()
                .setLenient()
                .create();
    }

    /**
     * Returns the shared instance, building it and its Retrofit client on first use or after
     * reset.
     */
    public static DotPayInvoker getInstance(){
        if(instance == null){
            instance = new DotPayInvoker();
        }
        return instance;
    }

    // Test builds use the test endpoint with full body logging, release builds the production endpoint without logging
    private Retrofit getRetrofitClient(){
        Retrofit retrofit;
        // The comparison ignores case, so "test version" or "TEST VERSION" also selects the test
        // endpoint. Any other value falls through to the release branch.
        if(AppSDK.getInstance().getPreferencesManager().getApplicationVersion().equalsIgnoreCase("Test version")){
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.DOT_PAY_WEB_PAYMENT_URL_TEST)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .client(createClient(HttpLoggingInterceptor.Level.BODY))
                    .build();
        }else{
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.DOT_PAY_WEB_PAYMENT_URL_RELEASE)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .client(createClient(HttpLoggingInterceptor.Level.NONE))
                    .build();
        }

        return retrofit;
    }

    /**
     * At level NONE the interceptor logs nothing, so release builds keep the same interceptor
     * chain as test builds.
     */
    private HttpLoggingInterceptor getTestInterceptor(HttpLoggingInterceptor.Level level){
        return new HttpLoggingInterceptor().setLevel(level);
    }

    /**
     * Clearing the reference makes the next getInstance rebuild the client, for example after the
     * application version changes. Callers still holding the old instance keep using the old
     * client.
     */
    public static void reset(){
        instance = null;
    }

    /**
     * Asynchronous: the callback receives either the response or the failure. I/O errors,
     * including SSL ones, reach onFailure unconverted rather than becoming
     * NoSslConnectionException here.
     */
    public void getChannels(String id, String amount, String currency,
                            String lang, String crdCstmrId, String creditCardId,
                            Map<String, String> signature,
                            Callback<MerchantInformation> callback){
        dotPayInterface.getChannels(id,amount,currency,lang,crdCstmrId,creditCardId,signature).enqueue(callback);
    }

    /**
     * Returns the Call unstarted, so the caller decides whether to execute or enqueue it and can
     * cancel it.
     */
    public Call<MerchantInformation> getInternalChannels(String id, String amount, String currency,
                                                         String lang, String crdCstmrId,
                                                         Map<String, String> signature){
        return dotPayInterface.getChannels(id,amount,currency,lang,crdCstmrId,signature);
    }

    /**
     * Blocks until the response arrives. An HTTP error status still returns a Response whose
     * isSuccessful is false; only transport failures reach the catch block.
     */
    public Response<List<Currency>> getCurrencies() throws NoSslConnectionException {
        try {
            return dotPayInterface.getCurrencies().execute();
        } catch (IOException e) {
            // SSLException is a subclass of IOException, so it has to be tested inside this catch.
            // It is rethrown as the checked NoSslConnectionException, while other I/O errors
            // return null, which callers must check for.
            if (e instanceof SSLException) {
                throw new NoSslConnectionException(AppSDK.getInstance().getContext().getString(R.string
                        .dpsdk_error_ssl_connection_message));
            }
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Handles failures the same way as getCurrencies: SSL failures throw, and other I/O errors
     * return null.
     */
    public Response<List<Language>> getLanguages() throws NoSslConnectionException {
        try {
            return dotPayInterface.getLanguages().execute();
        } catch (IOException e) {
            if (e instanceof SSLException) {
                throw new NoSslConnectionException(AppSDK.getInstance().getContext().getString(R.string
                        .dpsdk_error_ssl_connection_message));
            }
            e.printStackTrace();
            return null;
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Wraps the raw phone string in a PhoneNumber body. The extra headers for this call come from
     * the interface declaration.
     */
    public Call<Token> getToken(String merchantId, String phoneNumber){
        return dotPayInterface.getToken(merchantId,new PhoneNumber(phoneNumber));
    }

    public Call<Token> loginWithRequestToken(String merchantId, MasterpassWalletLogin data){
        return dotPayInterface.loginWithRequestToken(merchantId,data);
    }

    public Call<OTPInit> oneTimePasswordInit(String merchantId, MasterpassWalletLogin data){
        return dotPayInterface.oneTimePasswordInit(merchantId,data);
    }

    public Call<Token> oneTimePasswordComplete(String merchantId, MasterpassWalletLogin data){
        return dotPayInterface.oneTimePasswordComplete(merchantId,data);
    }

    /**
     * Wraps the msisdn string in a RegistrationInit body before posting.
     */
    public Call<Token> registrationInit(String merchantId,  String msisdn){
        return dotPayInterface.registrationInit(merchantId,new RegistrationInit(msisdn));
    }

    public Call<CreditCardResponse> addCard(String merchantId,  CreditCard data){
        return dotPayInterface.addCard(merchantId,data);
    }

    public Call<Token> registrationFinalize(String merchantId, RegistrationFinalize data){
        return dotPayInterface.registrationFinalize(merchantId,data);
    }

    public Call<Account> createAccount(String merchantId, RegistrationFinalize data){
        return dotPayInterface.createAccount(merchantId,data);
    }

    /**
     * Wraps the token UUID in a Token object, which becomes the JSON body.
     */
    public Call<Token> refreshToken(String merchantId, String tokenUUID){
        return dotPayInterface.refreshToken(merchantId,new Token(tokenUUID));
    }

    /**
     * Despite the singular name, this forwards to getCards and returns the whole card list for the
     * token.
     */
    public Call<List<CreditCard>> getCard(String merchantId, String tokenUUID){
        return dotPayInterface.getCards(merchantId,tokenUUID);
    }

    public Call<CheckCardNumber> checkCardNumber(String merchantId, CreditCard data){
        return dotPayInterface.checkCardNumber(merchantId,data);
    }

    /**
     * When a non-SSL I/O error occurs, the catch block falls through to the final return, so the
     * method returns null.
     */
    public Response<OperationTokenResult> checkOperationToken(String operationToken,
                                                              String amount,
                                                              String currency,
                                                              String control,
                                                              String channel) throws NoSslConnectionException{
        try {
            return dotPayInterface.checkOperationToken(operationToken, amount, currency, control, channel).execute();
        } catch (IOException e) {
            if (e instanceof SSLException) {
                throw new NoSslConnectionException(AppSDK.getInstance().getContext().getString(R.string
                        .dpsdk_error_ssl_connection_message));
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same failure handling as checkOperationToken: SSL errors throw, and other I/O errors fall
     * through to a null return.
     */
    public Response<PaymentResult>  checkTransactionResult(String operationToken,
                                                          String control,
                                                          String operationNumber,
                                                          String language) throws NoSslConnectionException {
        try {
            return dotPayInterface.
                    checkTransactionResult(operationToken,
                            control,
                            operationNumber,
                            language)
                    .execute();
        } catch (IOException e) {
            if (e instanceof SSLException) {
                throw new NoSslConnectionException(AppSDK.getInstance().getContext().getString(R.string
                        .dpsdk_error_ssl_connection_message));
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Forwards all 23 values in order to the interface and enqueues the call. The argument order
     * must match the interface declaration, because every parameter is a String and a swap would
     * still compile.
     */
    public void registerCard(String amount,
                             String id,
                             String currency,
                             String lang,
                             String brandName,
                             String channel,
                             String type,
                             String application,
                             String application_version,
                             String control,
                             String fName,
                             String lName,
                             String email,
                             String credit_card_customer_id,
                             String credit_card_store,
                             String credit_card_registration,
                             String credit_card_number,
                             String credit_card_security_code,
                             String credit_card_expiration_date_month,
                             String credit_card_expiration_date_year,
                             String bylaw,
                             String personal_data,
                             String body,
                             Callback<PaymentResult> callback){
        dotPayInterface.registerCard(amount,
                id,
                currency,
                lang,
                brandName,
                channel,
                type,
                application,
                application_version,
                control,
                fName,
                lName,
                email,
                credit_card_customer_id,
                credit_card_store,
                credit_card_registration,
                credit_card_number,
                credit_card_security_code,
                credit_card_expiration_date_month,
                credit_card_expiration_date_year,
                bylaw,
                personal_data,
                body).enqueue(callback);
    }

    /**
     * Unlike the other synchronous methods, this one never returns null on failure. Non-SSL I/O
     * errors are rethrown wrapped in an unchecked RuntimeException.
     */
    public Response<MerchantInformation> getChannels(String id,
                                 String amount,
                                 String currency,
                                 String lang,
                                 String crdCstmrId,
                                 Map<String,String> signature) throws NoSslConnectionException {
        try {
            return dotPayInterface.getChannels(id,amount,currency,lang,crdCstmrId,signature).execute();
        } catch (IOException e) {
            if(e instanceof SSLException){
                throw new NoSslConnectionException(AppSDK.getInstance().getContext().getString(R.string
                        .dpsdk_error_ssl_connection_message));
            }
            throw new RuntimeException(e);
        }

    }
}
