/*
 * Immutable holder for a user's profile, plus a mutable builder that assembles one. The
 * constructor and the builder both reject null for firstName, lastName, email and phone, while the
 * two lists, id and marketingAgreement may be null. Instances compare field by field against any
 * User. toBuilder copies the current values into a builder so a changed copy can be built, and
 * build() creates the concrete AutoValue_User subclass on top of these fields.
 */
package pl.quadetor.model.user;

import java.util.List;

/**
 * Left abstract; build() instantiates AutoValue_User, the concrete subclass.
 */
abstract class $AutoValue_User extends User {

  /**
   * Required fields, never null after construction, which lets equals and hashCode call their
   * methods without null checks.
   */
  private final String firstName;
  private final String lastName;
  private final String email;
  private final String phone;
  /**
   * Optional fields; any of these may hold null, and equals and hashCode treat null as a value of
   * its own.
   */
  private final List<UserProfileCard> creditCards;
  private final List<UserProfileAddress> addresses;
  private final String id;
  private final Boolean marketingAgreement;

  /**
   * Checks the required values in declaration order, so when several are null the exception names
   * the first; null lastName and phone gives "Null lastName". The lists are stored as given, not
   * copied, so later changes through the caller's references show up here.
   */
  $AutoValue_User(
      String firstName,
      String lastName,
      String email,
      String phone,
      List<UserProfileCard> creditCards,
      List<UserProfileAddress> addresses,
      String id,
      Boolean marketingAgreement) {
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    this.creditCards = creditCards;
    this.addresses = addresses;
    this.id = id;
    this.marketingAgreement = marketingAgreement;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String phone() {
    return phone;
  }

  /**
   * Returns the stored reference itself, not a copy.
   */
  @Override
  public List<UserProfileCard> creditCards() {
    return creditCards;
  }

  @Override
  public List<UserProfileAddress> addresses() {
    return addresses;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public Boolean marketingAgreement() {
    return marketingAgreement;
  }

  /**
   * Prints every field in declaration order, with null shown as "null", e.g. "User{firstName=A,
   * lastName=B, ..., id=null, marketingAgreement=true}".
   */
  @Override
  public String toString() {
    return "User{"
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "email=" + email + ", "
        + "phone=" + phone + ", "
        + "creditCards=" + creditCards + ", "
        + "addresses=" + addresses + ", "
        + "id=" + id + ", "
        + "marketingAgreement=" + marketingAgreement
        + "}";
  }

  /**
   * Accepts any User, not only this class, and reads the other side through its accessors, so
   * objects with equal field values are equal whatever their concrete class. Lists compare with
   * List.equals, meaning the same elements in the same order.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      return (this.firstName.equals(that.firstName()))
           && (this.lastName.equals(that.lastName()))
           && (this.email.equals(that.email()))
           && (this.phone.equals(that.phone()))
           && ((this.creditCards == null) ? (that.creditCards() == null) : this.creditCards.equals(that.creditCards()))
           && ((this.addresses == null) ? (that.addresses() == null) : this.addresses.equals(that.addresses()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.marketingAgreement == null) ? (that.marketingAgreement() == null) : this.marketingAgreement.equals(that.marketingAgreement()));
    }
    return false;
  }

  /**
   * Folds the fields in declaration order: each step multiplies the running value by 1000003 and
   * XORs in the next field's hash, with a null optional field counting as 0. Int overflow wraps
   * around. It covers the same fields as equals, so equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= firstName.hashCode();
    h$ *= 1000003;
    h$ ^= lastName.hashCode();
    h$ *= 1000003;
    h$ ^= email.hashCode();
    h$ *= 1000003;
    h$ ^= phone.hashCode();
    h$ *= 1000003;
    h$ ^= (creditCards == null) ? 0 : creditCards.hashCode();
    h$ *= 1000003;
    h$ ^= (addresses == null) ? 0 : addresses.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (marketingAgreement == null) ? 0 : marketingAgreement.hashCode();
    return h$;
  }

  /**
   * Starts a builder prefilled with every current value; setters on it change only the new copy.
   */
  @Override
  public User.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Every field starts as null, and each setter returns the builder so calls can be chained.
   */
  static class Builder extends User.Builder {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private List<UserProfileCard> creditCards;
    private List<UserProfileAddress> addresses;
    private String id;
    private Boolean marketingAgreement;
    Builder() {
    }
    /**
     * Copies references from source, so the lists end up shared with it rather than duplicated.
     */
    private Builder(User source) {
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.email = source.email();
      this.phone = source.phone();
      this.creditCards = source.creditCards();
      this.addresses = source.addresses();
      this.id = source.id();
      this.marketingAgreement = source.marketingAgreement();
    }
    /**
     * Required setters fail at once on null instead of waiting for build().
     */
    @Override
    public User.Builder setFirstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    @Override
    public User.Builder setLastName(String lastName) {
      if (lastName == null) {
        throw new NullPointerException("Null lastName");
      }
      this.lastName = lastName;
      return this;
    }
    @Override
    public User.Builder setEmail(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public User.Builder setPhone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    /**
     * Optional setters accept null, which clears a value taken over through toBuilder().
     */
    @Override
    public User.Builder setCreditCards(List<UserProfileCard> creditCards) {
      this.creditCards = creditCards;
      return this;
    }
    @Override
    public User.Builder setAddresses(List<UserProfileAddress> addresses) {
      this.addresses = addresses;
      return this;
    }
    @Override
    public User.Builder setId(String id) {
      this.id = id;
      return this;
    }
    @Override
    public User.Builder setMarketingAgreement(Boolean marketingAgreement) {
      this.marketingAgreement = marketingAgreement;
      return this;
    }
    /**
     * Collects every unset required property before failing, each with a leading space. With
     * firstName and phone unset, the message is "Missing required properties: firstName phone".
     * After this check the constructor's own null checks cannot fire on this path.
     */
    @Override
    public User build() {
      String missing = "";
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (this.lastName == null) {
        missing += " lastName";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.phone == null) {
        missing += " phone";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_User(
          this.firstName,
          this.lastName,
          this.email,
          this.phone,
          this.creditCards,
          this.addresses,
          this.id,
          this.marketingAgreement);
    }
  }

}
