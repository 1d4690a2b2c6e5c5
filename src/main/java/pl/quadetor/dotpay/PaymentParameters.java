/*
 * Parses a URI-style query string once, at construction, into a key/value map. Package-private
 * getters then read individual keys: currency falls back to the constructor default, and
 * description and URLC fall back to an empty string. The remaining keys are exposed as extra
 * parameters.
 */
package pl.quadetor.dotpay;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PaymentParameters {
    private final Map<String, String> params;
    private String defaultCurrency;

    PaymentParameters(String paymentParameters, String defaultCurrency) {
        this.params = parseQuery(paymentParameters);
        this.defaultCurrency = defaultCurrency;
    }

    String getControl() {
        String control = params.get("control");
        return control;
    }

    /**
     * Double.parseDouble throws NullPointerException when amount is absent and
     * NumberFormatException for text such as "12,50".
     */
    double getAmount() {
        return Double.parseDouble(params.get("amount"));
    }

    String getCustomerId() {
        return params.get("credit_card_customer_id");
    }

    String getCurrency() {
        String currency = params.get("currency");
        // A currency given in the query wins over the default; for example, ?currency=EUR yields
        // EUR even with a PLN default.
        return currency == null ? defaultCurrency : currency;
    }

    public String getDescription() {
        String description = params.get("description");
        return description == null ? "" : description;
    }

    Map<String, String> getExtraParams() {
        return withoutStandardKeys(params);
    }

    String getUrlc() {
        String urlc = params.get("URLC");
        return urlc == null ? "" : urlc;
    }

    /**
     * Android's Uri returns only the first decoded value for a repeated key, so ?a=1&a=2 stores
     * a=1.
     */
    private Map<String, String> parseQuery(String paymentParameters) {
        Uri uri = Uri.parse(paymentParameters);
        Map<String, String> params = new HashMap<>();
        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            params.put(key, value);
        }
        return params;
    }

    private Map<String, String> withoutStandardKeys(Map<String, String> params) {
        // Works on a copy, so params keeps every key for the other getters. Keys such as amount,
        // URLC and credit_card_customer_id stay in the result.
        Map<String, String> extraParams = new HashMap<>(params);
        extraParams.remove("control");
        extraParams.remove("currency");
        extraParams.remove("cost");
        extraParams.remove("description");
        return extraParams;
    }
}
