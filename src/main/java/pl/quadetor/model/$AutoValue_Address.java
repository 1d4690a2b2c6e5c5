/*
 * Immutable value holder for a postal address with six string fields, of which only city must be
 * non-null. Instances come from the nested Builder, which collects values through chained setters.
 * Its build checks that city was given, then passes all six values to the AutoValue_Address
 * constructor. toString lists every field in declaration order. hashCode mixes all six fields, so
 * it agrees with the field-by-field equals declared in Address.
 */
package pl.quadetor.model;

abstract class $AutoValue_Address extends Address {

    /**
     * Required; the constructor and setCity both reject null, which is why hashCode calls
     * city.hashCode without a null check.
     */
    private final String city;
    /**
     * Street, streetNumber, apartmentNumber, zipCode and url may all be null; hashCode counts a
     * null one as 0.
     */
    private final String street;
    private final String streetNumber;
    private final String apartmentNumber;
    private final String zipCode;

    private final String url;

    $AutoValue_Address(
            String city,
            String street,
            String streetNumber,
            String apartmentNumber,
            String zipCode,
            String url) {
        // Checked at construction so every instance keeps a non-null city, even one created
        // without the Builder.
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        this.street = street;
        this.streetNumber = streetNumber;
        this.apartmentNumber = apartmentNumber;
        this.zipCode = zipCode;
        this.url = url;
    }

    @Override
    public String apartmentNumber() {
        return apartmentNumber;
    }

    @Override
    public String city() {
        return city;
    }

    @Override
    public String street() {
        return street;
    }

    @Override
    public String streetNumber() {
        return streetNumber;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String zipCode() {
        return zipCode;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so an address with only city A gives
        // "Address{city=A, street=null, ..., url=null}".
        return "Address{"
                + "city=" + city + ", "
                + "street=" + street + ", "
                + "streetNumber=" + streetNumber + ", "
                + "apartmentNumber=" + apartmentNumber + ", "
                + "zipCode=" + zipCode + ", "
                + "url=" + url
                + "}";
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying the running value by 1000003 and XOR-ing the
        // field's hash, so field order matters. With only city set, the result is 1000003 ^
        // city.hashCode() followed by five rounds of multiplying by 1000003 and XOR-ing 0. Keep
        // this field list in step with Address.equals so equal addresses hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= city.hashCode();
        h$ *= 1000003;
        h$ ^= (street == null) ? 0 : street.hashCode();
        h$ *= 1000003;
        h$ ^= (streetNumber == null) ? 0 : streetNumber.hashCode();
        h$ *= 1000003;
        h$ ^= (apartmentNumber == null) ? 0 : apartmentNumber.hashCode();
        h$ *= 1000003;
        h$ ^= (zipCode == null) ? 0 : zipCode.hashCode();
        h$ *= 1000003;
        h$ ^= (url == null) ? 0 : url.hashCode();
        return h$;
    }

    /**
     * Setters overwrite any earlier value and return the same builder for chaining; build may be
     * called more than once, each call giving a new address.
     */
    static class Builder extends Address.Builder {
        private String city;
        private String street;
        private String streetNumber;
        private String apartmentNumber;
        private String zipCode;
        private String url;

        /**
         * Rejects null at once, so a null city surfaces here as NullPointerException rather than
         * at build.
         */
        @Override
        public Address.Builder setCity(String city) {
            if (city == null) {
                throw new NullPointerException("Null city");
            }
            this.city = city;
            return this;
        }

        @Override
        public Address.Builder setStreet(String street) {
            this.street = street;
            return this;
        }

        @Override
        public Address.Builder setStreetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
            return this;
        }

        @Override
        public Address.Builder setApartmentNumber(String apartmentNumber) {
            this.apartmentNumber = apartmentNumber;
            return this;
        }

        @Override
        public Address.Builder setZipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        @Override
        public Address.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Address build() {
            // Names of unset required properties are appended with a leading space; only city is
            // required, so a builder without it throws "Missing required properties: city".
            String missing = "";
            if (this.city == null) {
                missing += " city";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_Address(
                    this.city,
                    this.street,
                    this.streetNumber,
                    this.apartmentNumber,
                    this.zipCode,
                    this.url);
        }
    }

}
