/*
 * Abstract form of the checkout view state: the nine getters, toBuilder, and the builder type that
 * CheckoutViewState and its Builder implement. Callers start from builder(), set values and call
 * build. All getters and setters are package-private, so only this package can read or assemble a
 * state.
 */
package pl.quadetor.ui.screens.checkout;

import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.user.User;

abstract class CheckoutViewStateBase {

    abstract boolean getUserLoggedIn();

    abstract boolean getUserMarketingAgreementChecked();

    abstract Payments.PaymentSettingItem getPaymentType();

    abstract String getInformationSupplier();

    abstract User getUser();

    abstract String getVoucher();

    abstract String getBlikCodeNumber();

    abstract boolean getBlikOneClickMode();

    abstract boolean getBlikTraditional();

    abstract CheckoutViewStateBuilder toBuilder();

    /**
     * Returns an empty Builder, so every required value must be set before build succeeds.
     */
    static CheckoutViewStateBuilder builder() {
        return new CheckoutViewState.Builder();
    }


    /**
     * Every setter returns the builder itself, so calls can be chained before build.
     */
    abstract static class CheckoutViewStateBuilder {
        abstract CheckoutViewStateBuilder setPaymentType(Payments.PaymentSettingItem paymentType);

        abstract CheckoutViewStateBuilder setInformationSupplier(String informationSupplier);

        abstract CheckoutViewStateBuilder setUserLoggedIn(boolean value);

        abstract CheckoutViewStateBuilder setUserMarketingAgreementChecked(boolean value);

        abstract CheckoutViewStateBuilder setUser(User user);

        abstract CheckoutViewStateBuilder setVoucher(String voucher);

        abstract CheckoutViewStateBuilder setBlikCodeNumber(String value);

        abstract CheckoutViewStateBuilder setBlikOneClickMode(boolean value);

        abstract CheckoutViewStateBuilder setBlikTraditional(boolean value);

        abstract CheckoutViewStateBase build();
    }
}
