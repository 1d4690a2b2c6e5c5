/*
 * Holds a restaurant's order count, average rating and review count, with value equality, a
 * matching hash and toString. The Builder keeps each value boxed so build() can tell a property
 * never set from one set to 0. Its setters take primitives, so none of them can receive null.
 */
package pl.quadetor.model.restaurant.single;

/**
 * Immutable value type of three numbers; none can be null. rating is compared by its float bits,
 * like Float.equals, so 0.0f and -0.0f differ and NaN equals NaN.
 */
abstract class $AutoValue_RestaurantReputation extends RestaurantReputation {

  private final int ordersCount;
  private final float rating;
  private final int reviewsCount;

  $AutoValue_RestaurantReputation(
      int ordersCount,
      float rating,
      int reviewsCount) {
    this.ordersCount = ordersCount;
    this.rating = rating;
    this.reviewsCount = reviewsCount;
  }

  @Override
  public int ordersCount() {
    return ordersCount;
  }

  @Override
  public float rating() {
    return rating;
  }

  @Override
  public int reviewsCount() {
    return reviewsCount;
  }

  @Override
  public String toString() {
    return "RestaurantReputation{"
        + "ordersCount=" + ordersCount + ", "
        + "rating=" + rating + ", "
        + "reviewsCount=" + reviewsCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RestaurantReputation) {
      RestaurantReputation that = (RestaurantReputation) o;
      // Accepts any RestaurantReputation and reads the other side through its accessors. The two
      // counts are compared as plain ints.
      return (this.ordersCount == that.ordersCount())
           && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.rating()))
           && (this.reviewsCount == that.reviewsCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in ordersCount, the
    // rating's float bits and reviewsCount in turn. Using the bits keeps the hash consistent with
    // the bit-based equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ordersCount;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(rating);
    h$ *= 1000003;
    h$ ^= reviewsCount;
    return h$;
  }

  /**
   * Every property must be set before build(); the missing ones are all named in one exception.
   */
  static final class Builder extends RestaurantReputation.Builder {
    /**
     * Null here means never set; setOrdersCount(0) still counts as set.
     */
    private Integer ordersCount;
    private Float rating;
    private Integer reviewsCount;
    Builder() {
    }
    @Override
    public RestaurantReputation.Builder setOrdersCount(int ordersCount) {
      this.ordersCount = ordersCount;
      return this;
    }
    @Override
    public RestaurantReputation.Builder setRating(float rating) {
      this.rating = rating;
      return this;
    }
    @Override
    public RestaurantReputation.Builder setReviewsCount(int reviewsCount) {
      this.reviewsCount = reviewsCount;
      return this;
    }
    @Override
    public RestaurantReputation build() {
      // Example: setting only the rating gives "Missing required properties: ordersCount
      // reviewsCount".
      String missing = "";
      if (this.ordersCount == null) {
        missing += " ordersCount";
      }
      if (this.rating == null) {
        missing += " rating";
      }
      if (this.reviewsCount == null) {
        missing += " reviewsCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builds the Parcelable subclass, so Restaurant$$Parcelable can write it.
      return new AutoValue_RestaurantReputation(
          this.ordersCount,
          this.rating,
          this.reviewsCount);
    }
  }

}
