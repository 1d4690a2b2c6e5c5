/*
 * Models payment choices: a PaymentMethod enum mapped to JSON strings through Gson's
 * SerializedName, an item holding a type, an optional subtype and parameters, and parameters
 * holding card or BLIK details. SendPaymentSettingItem copies an item's three fields under the
 * payment_* JSON names. The constants at the bottom define the known combinations. AllowedPayments
 * tests an item against them with the custom equals methods, so any change to either equals
 * changes which items it accepts.
 */
package pl.quadetor.model.payment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;

public class Payments {


    /**
     * Gson reads and writes each constant by its SerializedName string, so ONLINE appears as
     * "dotpay" in JSON, while the Parcel wrappers use name(), such as "ONLINE".
     */
    public enum PaymentMethod {

        @SerializedName("cash")
        CASH,

        @SerializedName("dotpay")
        ONLINE,

        @SerializedName("discount_code")
        DISCOUNT,

        @SerializedName("BLIK")
        BLIK,

        @SerializedName("Visa")
        VISA,

        @SerializedName("MasterCard")
        MASTERCARD,

        @SerializedName("CREDIT_CARD")
        CREDITCARD,
    }

    public static class PaymentSettingItem {
        @SerializedName("type")
        @Getter
        public PaymentMethod paymentType;

        @SerializedName("subtype")
        @Getter
        public PaymentMethod subtype;

        @SerializedName("parameters")
        @Getter
        public PaymentSettingParameter parameters;

        /**
         * Leaves subtype and parameters null; CASH, DOTPAY and DISCOUNT are built this way.
         */
        public PaymentSettingItem(PaymentMethod paymentType) {
            this.paymentType = paymentType;
        }

        public PaymentSettingItem(PaymentMethod paymentType, PaymentMethod subtype, PaymentSettingParameter parameters) {
            this.paymentType = paymentType;
            this.subtype = subtype;
            this.parameters = parameters;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PaymentSettingItem.class != o.getClass()) return false;

            PaymentSettingItem that = (PaymentSettingItem) o;

            if (paymentType != that.paymentType) return false;
            if (subtype != that.subtype) return false;
            // Parameters are compared with PaymentSettingParameter.equals, which can match on
            // brand alone, not on every field.
            return parameters != null ? parameters.equals(that.parameters) : that.parameters == null;

        }

        @Override
        public int hashCode() {
            // Stays consistent with the loose equals because a parameter's hashCode is the
            // constant 0, so items that equals accepts still get the same hash.
            int result = paymentType.hashCode();
            result = 31 * result + (subtype != null ? subtype.hashCode() : 0);
            result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
            return result;
        }
    }

    public static class PaymentSettingParameter{

        @SerializedName("credit_card_id")
        @Getter
        public String creditCardId;

        @SerializedName("blik_app_id")
        public String blikAppId;

        @SerializedName("masked_number")
        @Getter
        public String masked_number;

        @SerializedName("brand")
        @Getter
        public PaymentMethod brand;

        /**
         * Sets only brand, so equals on such a parameter compares brands, as for
         * MASTERCARD_PARAMETER and VISA_PARAMETER.
         */
        public PaymentSettingParameter(PaymentMethod baseMethod) {
            this.brand = baseMethod;
        }

        public PaymentSettingParameter(String blikAppId) {
            this.blikAppId = blikAppId;
        }

        public PaymentSettingParameter(String creditCardId, String masked_number, PaymentMethod brand) {
            this.creditCardId = creditCardId;
            this.masked_number = masked_number;
            this.brand = brand;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || PaymentSettingParameter.class != o.getClass()) return false;

            PaymentSettingParameter that = (PaymentSettingParameter) o;

            // Compared by card id when both have one, otherwise by brand
            if (creditCardId != null && that.creditCardId != null) {
                return creditCardId.equals(that.creditCardId);
            }
            // Example: a parameter with a card id and brand VISA, compared with VISA_PARAMETER,
            // which has no card id, falls through to this line, and VISA == VISA gives true.
            return brand == that.brand;

        }

        @Override
        public int hashCode() {
            // equals may match on card id alone or on brand alone, so no single field can feed the hash
            return 0;
        }
    }

    public static class SendPaymentSettingItem {
        @SerializedName("payment_type")
        public PaymentMethod paymentType;

        @SerializedName("payment_subtype")
        public PaymentMethod subtype;

        @SerializedName("payment_parameters")
        public PaymentSettingParameter parameters;

        public SendPaymentSettingItem(PaymentSettingItem paymentSettingItem) {
            this.paymentType = paymentSettingItem.paymentType;
            this.subtype = paymentSettingItem.subtype;
            // The same parameters instance is shared with the source item, not copied.
            this.parameters = paymentSettingItem.parameters;
        }
    }
    public static class AllowedPayments {

        /**
         * Builds the list again on each call and returns true at the first equal entry. Example:
         * an item of type ONLINE, subtype CREDITCARD, with parameters holding a card id and brand
         * MASTERCARD, matches MASTERCARD by brand. With null parameters, the same item matches
         * NEW_CARD instead.
         */
        public static boolean containsInArray(PaymentSettingItem paymentSettingItem) {
            ArrayList<PaymentSettingItem> allowedPayments = new ArrayList<>();
            allowedPayments.add(CASH);
            allowedPayments.add(DOTPAY);
            allowedPayments.add(BLIK);
            allowedPayments.add(BLIK_NON_UNIQUE);
            allowedPayments.add(DISCOUNT);
            allowedPayments.add(MASTERCARD);
            allowedPayments.add(VISA);
            allowedPayments.add(NEW_CARD);

            for (PaymentSettingItem item : allowedPayments){
                if (paymentSettingItem.equals(item)) return true;
            }
            return false;
        }
    }

    /**
     * These parameter constants must stay above the items that use them, because static fields are
     * set in textual order and a later one would still be null.
     */
    public static final PaymentSettingParameter BLIK_PARAMETER = new PaymentSettingParameter("");
    public static final PaymentSettingParameter MASTERCARD_PARAMETER = new PaymentSettingParameter(PaymentMethod.MASTERCARD);
    public static final PaymentSettingParameter VISA_PARAMETER = new PaymentSettingParameter(PaymentMethod.VISA);
    public static final PaymentSettingItem CASH = new PaymentSettingItem(PaymentMethod.CASH);
    public static final PaymentSettingItem DOTPAY = new PaymentSettingItem(PaymentMethod.ONLINE);
    /**
     * An ONLINE/BLIK item with null parameters matches BLIK. With non-null parameters it matches
     * BLIK_NON_UNIQUE only if their brand is null, because BLIK_PARAMETER has no card id.
     */
    public static final PaymentSettingItem BLIK = new PaymentSettingItem(PaymentMethod.ONLINE, PaymentMethod.BLIK, null);
    public static final PaymentSettingItem BLIK_NON_UNIQUE = new PaymentSettingItem(PaymentMethod.ONLINE, PaymentMethod.BLIK, BLIK_PARAMETER);
    public static final PaymentSettingItem DISCOUNT = new PaymentSettingItem(PaymentMethod.DISCOUNT);
    public static final PaymentSettingItem MASTERCARD = new PaymentSettingItem(PaymentMethod.ONLINE, PaymentMethod.CREDITCARD, MASTERCARD_PARAMETER);
    public static final PaymentSettingItem VISA = new PaymentSettingItem(PaymentMethod.ONLINE, PaymentMethod.CREDITCARD, VISA_PARAMETER);
    public static final PaymentSettingItem NEW_CARD = new PaymentSettingItem(PaymentMethod.ONLINE, PaymentMethod.CREDITCARD, null);

}
