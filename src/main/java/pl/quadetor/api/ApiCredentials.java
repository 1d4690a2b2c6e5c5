/*
 * Immutable holder for an API key and secret, built only through the nested Builder. build does no
 * checks, so any field that was never set stays null.
 */
package pl.quadetor.api;

public final class ApiCredentials {

    public String getApiKey() {
        return apiKey;
    }

    private final String apiKey;

    public String getApiSecret() {
        return apiSecret;
    }

    private final String apiSecret;

    /**
     * Copies the builder's current values, so later setter calls on the same builder don't change
     * this instance.
     */
    private ApiCredentials(Builder builder) {
        apiSecret = builder.apiSecret;
        apiKey = builder.apiKey;
    }

    public static final class Builder {
        private String apiSecret;
        private String apiKey;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setApiSecret(String apiSecret) {
            this.apiSecret = apiSecret;
            return this;
        }

        public ApiCredentials build() {
            return new ApiCredentials(this);
        }
    }
}
