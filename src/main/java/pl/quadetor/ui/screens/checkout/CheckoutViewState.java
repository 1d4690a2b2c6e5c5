/*
 * Immutable value holding the checkout screen's login, marketing, payment, user, voucher and BLIK
 * settings, and built only through its nested Builder. equals and hashCode use every field. They
 * allow null for payment type, information supplier, user and voucher, but not for blikCodeNumber,
 * which build requires. To change a state, call toBuilder, which copies all nine values into a new
 * Builder, set the values to change, then call build. build checks that every required value was
 * set before it constructs a new instance.
 */
package pl.quadetor.ui.screens.checkout;

import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.user.User;

final class CheckoutViewState extends CheckoutViewStateBase {

    private final boolean userLoggedIn;
    private final boolean userMarketingAgreementChecked;
    private final Payments.PaymentSettingItem paymentType;
    private final String informationSupplier;
    private final User user;
    private final String voucher;
    /**
     * Never null in a built instance: setBlikCodeNumber rejects null and build refuses an unset
     * value. That is why equals and hashCode use it without a null check.
     */
    private final String blikCodeNumber;
    private final boolean blikOneClickMode;
    private final boolean blikTraditional;

    /**
     * Private, so instances come only from Builder.build, which passes the arguments in this
     * order.
     */
    private CheckoutViewState(boolean userLoggedIn, boolean userMarketingAgreementChecked,
            Payments.PaymentSettingItem paymentType, String informationSupplier, User user, String voucher,
            String blikCodeNumber, boolean blikOneClickMode, boolean blikTraditional) {
        this.userLoggedIn = userLoggedIn;
        this.userMarketingAgreementChecked = userMarketingAgreementChecked;
        this.paymentType = paymentType;
        this.informationSupplier = informationSupplier;
        this.user = user;
        this.voucher = voucher;
        this.blikCodeNumber = blikCodeNumber;
        this.blikOneClickMode = blikOneClickMode;
        this.blikTraditional = blikTraditional;
    }

    @Override
    Payments.PaymentSettingItem getPaymentType() {
        return paymentType;
    }

    @Override
    String getInformationSupplier() {
        return informationSupplier;
    }

    @Override
    boolean getUserLoggedIn() {
        return userLoggedIn;
    }

    @Override
    boolean getUserMarketingAgreementChecked() {
        return userMarketingAgreementChecked;
    }

    @Override
    User getUser() {
        return user;
    }

    @Override
    String getVoucher() {
        return voucher;
    }

    @Override
    String getBlikCodeNumber() {
        return blikCodeNumber;
    }

    @Override
    boolean getBlikOneClickMode() {
        return blikOneClickMode;
    }

    @Override
    boolean getBlikTraditional() {
        return blikTraditional;
    }

    /**
     * Returns a Builder preloaded with every field, so a caller can change one value and build a
     * modified copy while this instance stays unchanged.
     */
    @Override
    CheckoutViewStateBuilder toBuilder() {
        return new Builder(this);
    }

    /**
     * Accepts any CheckoutViewStateBase, not only this class, and compares through the other
     * object's getters. Nullable references match when both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CheckoutViewStateBase) {
            CheckoutViewStateBase that = (CheckoutViewStateBase) o;
            return userLoggedIn == that.getUserLoggedIn()
                    && userMarketingAgreementChecked == that.getUserMarketingAgreementChecked()
                    && (paymentType == null ? that.getPaymentType() == null : paymentType.equals(that.getPaymentType()))
                    && (informationSupplier == null ? that.getInformationSupplier() == null
                            : informationSupplier.equals(that.getInformationSupplier()))
                    && (user == null ? that.getUser() == null : user.equals(that.getUser()))
                    && (voucher == null ? that.getVoucher() == null : voucher.equals(that.getVoucher()))
                    && blikCodeNumber.equals(that.getBlikCodeNumber())
                    && blikOneClickMode == that.getBlikOneClickMode()
                    && blikTraditional == that.getBlikTraditional();
        }
        return false;
    }

    /**
     * Folds the fields in declaration order. Before each one, h is multiplied by 1000003 and then
     * XORed with that field's hash. Booleans contribute 1231 for true and 1237 for false, the
     * values Boolean.hashCode uses, and null references contribute 0. int multiplication wraps on
     * overflow. Every field compared in equals is mixed in, so states equal by equals get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= userLoggedIn ? 1231 : 1237;
        h *= 1000003;
        h ^= userMarketingAgreementChecked ? 1231 : 1237;
        h *= 1000003;
        h ^= (paymentType == null) ? 0 : paymentType.hashCode();
        h *= 1000003;
        h ^= (informationSupplier == null) ? 0 : informationSupplier.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (voucher == null) ? 0 : voucher.hashCode();
        h *= 1000003;
        h ^= blikCodeNumber.hashCode();
        h *= 1000003;
        h ^= blikOneClickMode ? 1231 : 1237;
        h *= 1000003;
        h ^= blikTraditional ? 1231 : 1237;
        return h;
    }

    /**
     * Lists every field by name. User and payment type appear through their own toString.
     */
    @Override
    public String toString() {
        return "CheckoutViewState{userLoggedIn=" + userLoggedIn + ", userMarketingAgreementChecked="
                + userMarketingAgreementChecked + ", paymentType=" + paymentType + ", informationSupplier="
                + informationSupplier + ", user=" + user + ", voucher=" + voucher + ", blikCodeNumber="
                + blikCodeNumber + ", blikOneClickMode=" + blikOneClickMode + ", blikTraditional="
                + blikTraditional + "}";
    }

    /**
     * Mutable collector for a state. The boolean fields are boxed as Boolean so that null can mean
     * not yet set, which build checks.
     */
    static final class Builder extends CheckoutViewStateBase.CheckoutViewStateBuilder {
        private Boolean userLoggedIn;
        private Boolean userMarketingAgreementChecked;
        private Payments.PaymentSettingItem paymentType;
        private String informationSupplier;
        private User user;
        private String voucher;
        private String blikCodeNumber;
        private Boolean blikOneClickMode;
        private Boolean blikTraditional;

        /**
         * Starts with every field unset; CheckoutViewStateBase.builder() uses it.
         */
        Builder() {
        }

        /**
         * Copy constructor used by toBuilder. Reading from a built state fills every required
         * field, so build on an unchanged copy succeeds.
         */
        private Builder(CheckoutViewStateBase source) {
            userLoggedIn = source.getUserLoggedIn();
            userMarketingAgreementChecked = source.getUserMarketingAgreementChecked();
            paymentType = source.getPaymentType();
            informationSupplier = source.getInformationSupplier();
            user = source.getUser();
            voucher = source.getVoucher();
            blikCodeNumber = source.getBlikCodeNumber();
            blikOneClickMode = source.getBlikOneClickMode();
            blikTraditional = source.getBlikTraditional();
        }

        @Override
        CheckoutViewStateBuilder setPaymentType(Payments.PaymentSettingItem paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setInformationSupplier(String informationSupplier) {
            this.informationSupplier = informationSupplier;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setUserLoggedIn(boolean value) {
            userLoggedIn = value;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setUserMarketingAgreementChecked(boolean value) {
            userMarketingAgreementChecked = value;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setUser(User user) {
            this.user = user;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setVoucher(String voucher) {
            this.voucher = voucher;
            return this;
        }

        /**
         * Unlike the other reference setters, this one rejects null at once, so the failure points
         * at the caller rather than at build.
         */
        @Override
        CheckoutViewStateBuilder setBlikCodeNumber(String value) {
            if (value == null) {
                throw new NullPointerException("Null blikCodeNumber");
            }
            blikCodeNumber = value;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setBlikOneClickMode(boolean value) {
            blikOneClickMode = value;
            return this;
        }

        @Override
        CheckoutViewStateBuilder setBlikTraditional(boolean value) {
            blikTraditional = value;
            return this;
        }

        /**
         * Collects the name of every required field still unset, each preceded by a space, and
         * throws IllegalStateException listing them all. For example, a builder with only
         * blikCodeNumber and blikTraditional unset fails with "Missing required properties:
         * blikCodeNumber blikTraditional". paymentType, informationSupplier, user and voucher are
         * optional and may stay null.
         */
        @Override
        CheckoutViewStateBase build() {
            String missing = "";
            if (userLoggedIn == null) {
                missing += " userLoggedIn";
            }
            if (userMarketingAgreementChecked == null) {
                missing += " userMarketingAgreementChecked";
            }
            if (blikCodeNumber == null) {
                missing += " blikCodeNumber";
            }
            if (blikOneClickMode == null) {
                missing += " blikOneClickMode";
            }
            if (blikTraditional == null) {
                missing += " blikTraditional";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CheckoutViewState(userLoggedIn, userMarketingAgreementChecked, paymentType,
                    informationSupplier, user, voucher, blikCodeNumber, blikOneClickMode, blikTraditional);
        }
    }
}
