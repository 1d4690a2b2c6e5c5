/*
 * Immutable order confirmation holding an id, a payment link and a hash, all required. Both the
 * constructor and the builder setters reject null. build reports every unset property in one
 * exception instead of failing on the first. Equality and hashing cover all three values.
 */
package pl.quadetor.model.order;

abstract class $AutoValue_OrderConfirmation extends OrderConfirmation {

  private final String id;

  private final String paymentLink;

  private final String hash;

  $AutoValue_OrderConfirmation(
      String id,
      String paymentLink,
      String hash) {
    // Each value is checked in turn, so the first null argument decides which message is thrown.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (paymentLink == null) {
      throw new NullPointerException("Null paymentLink");
    }
    this.paymentLink = paymentLink;
    if (hash == null) {
      throw new NullPointerException("Null hash");
    }
    this.hash = hash;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String paymentLink() {
    return paymentLink;
  }

  @Override
  public String hash() {
    return hash;
  }

  @Override
  public String toString() {
    return "OrderConfirmation{"
        + "id=" + id + ", "
        + "paymentLink=" + paymentLink + ", "
        + "hash=" + hash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any OrderConfirmation and compares it through its accessors.
    if (o instanceof OrderConfirmation) {
      OrderConfirmation that = (OrderConfirmation) o;
      return (this.id.equals(that.id()))
          && (this.paymentLink.equals(that.paymentLink()))
          && (this.hash.equals(that.hash()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three hashes in a fixed order. Reordering the steps would change every resulting
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.paymentLink.hashCode();
    h *= 1000003;
    h ^= this.hash.hashCode();
    return h;
  }

  /**
   * Fields stay null until set. The setters reject null, so a null field here can only mean the
   * setter was never called.
   */
  static class Builder extends OrderConfirmation.Builder {
    private String id;
    private String paymentLink;
    private String hash;
    @Override
    public OrderConfirmation.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public OrderConfirmation.Builder setPaymentLink(String paymentLink) {
      if (paymentLink == null) {
        throw new NullPointerException("Null paymentLink");
      }
      this.paymentLink = paymentLink;
      return this;
    }
    @Override
    public OrderConfirmation.Builder setHash(String hash) {
      if (hash == null) {
        throw new NullPointerException("Null hash");
      }
      this.hash = hash;
      return this;
    }
    @Override
    public OrderConfirmation build() {
      // Appends one name for each unset property. For example, with only the id set, the message
      // becomes "Missing required properties: paymentLink hash".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.paymentLink == null) {
        missing += " paymentLink";
      }
      if (this.hash == null) {
        missing += " hash";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The constructor checks for null again, but after the test above every value is already
      // known to be set.
      return new AutoValue_OrderConfirmation(
          this.id,
          this.paymentLink,
          this.hash);
    }
  }

}
