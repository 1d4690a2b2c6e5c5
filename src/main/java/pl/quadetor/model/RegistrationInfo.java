/*
 * Mutable holder of the registration form. Each field starts null, or false for the marketing
 * flag, and gets a value only through its setter, so reading before the form is filled returns
 * nulls. No setter checks or trims its input.
 */
package pl.quadetor.model;

/**
 * The data of a new account, filled in from the registration form and sent to POST users.
 */
public class RegistrationInfo {

    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String password;
    /**
     * Defaults to false, so a form that never sets it reads as no agreement.
     */
    private boolean marketingAgreement;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the primitive, so an unset agreement cannot be told apart from false.
     */
    public boolean getMarketingAgreement() {
        return marketingAgreement;
    }

    public void setMarketingAgreement(boolean marketingAgreement) {
        this.marketingAgreement = marketingAgreement;
    }
}
