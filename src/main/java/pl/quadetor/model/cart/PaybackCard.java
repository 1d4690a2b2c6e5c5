/*
 * Represents a card by number, date of birth and postal code, with value equality over all three
 * fields. The one-argument constructor and Builder.number both prepend COMMON_CARD_PREFIX to a
 * number of exactly ten characters. The package-private constructor keeps all strings as given.
 */
package pl.quadetor.model.cart;

public class PaybackCard {

    public static final String COMMON_CARD_PREFIX = "308359";
    private static final int NUMBER_LENGTH_WITHOUT_PREFIX = 10;
    private static final String UNKNOWN_DATE_OF_BIRTH = "0000-00-00";
    private static final String UNKNOWN_POSTAL_CODE = "99999";

    private String number;
    private String dateOfBirth;
    private String postalCode;

    /**
     * equals and hashCode use the same three fields, so equal cards hash alike. Both expect all
     * three fields to be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PaybackCard.class != o.getClass()) return false;

        PaybackCard that = (PaybackCard) o;

        if (!number.equals(that.number)) return false;
        if (!dateOfBirth.equals(that.dateOfBirth)) return false;
        return postalCode.equals(that.postalCode);
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getNumber() {
        return number;
    }

    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public int hashCode() {
        int result = number.hashCode();
        result = 31 * result + dateOfBirth.hashCode();
        result = 31 * result + postalCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PaybackCard{" +
                "number='" + number + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", postalCode='" + postalCode + '\'' +
                '}';
    }

    PaybackCard(String number, String dateOfBirth, String postalCode) {
        this.number = number;
        this.dateOfBirth = dateOfBirth;
        this.postalCode = postalCode;
    }

    /**
     * A number of exactly NUMBER_LENGTH_WITHOUT_PREFIX characters gets the prefix. For example,
     * "1234567890" becomes the six-character prefix plus those ten, sixteen characters in all. A
     * number of any other length is kept unchanged. Date of birth and postal code are set to the
     * unknown placeholders.
     */
    public PaybackCard(String number) {
        if(number.length() == NUMBER_LENGTH_WITHOUT_PREFIX) {
            this.number = COMMON_CARD_PREFIX + number;
        } else {
            this.number = number;
        }

        this.dateOfBirth = UNKNOWN_DATE_OF_BIRTH;
        this.postalCode = UNKNOWN_POSTAL_CODE;
    }

    private PaybackCard(Builder builder) {
        number = builder.number;
        dateOfBirth = builder.dateOfBirth;
        postalCode = builder.postalCode;
    }

    /**
     * Any field left unset stays null in the built card, because the builder does not fill in the
     * unknown placeholders.
     */
    public final static class Builder {
        private String dateOfBirth;
        private String number;
        private String postalCode;

        public Builder() {
        }

        public PaybackCard build() {
            return new PaybackCard(this);
        }

        public Builder dateOfBirth(String val) {
            dateOfBirth = val;
            return this;
        }

        public Builder number(String val) {
            if(val.length() == NUMBER_LENGTH_WITHOUT_PREFIX) {
                this.number = COMMON_CARD_PREFIX + val;
            } else {
                this.number = val;
            }

            return this;
        }

        /**
         * Dashes are stripped, so "12-345" is stored as "12345".
         */
        public Builder postalCode(String val) {
            postalCode = val.replaceAll("-", "");
            return this;
        }
    }
}
