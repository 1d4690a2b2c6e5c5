/*
 * Holds one review's rating, the customer's comment and the optional restaurant reply, with value
 * equality, a matching hash and toString. The Builder keeps rating as a boxed Float so build() can
 * tell an unset rating from 0.0f. setUserComment rejects null at once, while setRestaurantResponse
 * accepts null, which is how a review without a reply is stored.
 */
package pl.quadetor.model.restaurant;

/**
 * Immutable value type. rating and userComment are required; restaurantResponse may be null.
 */
final class AutoValue_Review extends Review {

  private final float rating;
  private final Comment userComment;
  private final Comment restaurantResponse;

  private AutoValue_Review(
      float rating,
      Comment userComment,
      Comment restaurantResponse) {
    this.rating = rating;
    this.userComment = userComment;
    this.restaurantResponse = restaurantResponse;
  }

  @Override
  public float rating() {
    return rating;
  }

  @Override
  public Comment userComment() {
    return userComment;
  }

  @Override
  public Comment restaurantResponse() {
    return restaurantResponse;
  }

  @Override
  public String toString() {
    return "Review{"
        + "rating=" + rating + ", "
        + "userComment=" + userComment + ", "
        + "restaurantResponse=" + restaurantResponse
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Review) {
      Review that = (Review) o;
      // rating is compared by its float bits, as Float.equals does, so NaN equals NaN and 0.0f
      // differs from -0.0f. restaurantResponse needs a null-aware check because it is the only
      // field that may be null.
      return (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.rating()))
           && (this.userComment.equals(that.userComment()))
           && ((this.restaurantResponse == null) ? (that.restaurantResponse() == null) : this.restaurantResponse.equals(that.restaurantResponse()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(rating);
    h$ *= 1000003;
    h$ ^= userComment.hashCode();
    h$ *= 1000003;
    // A null reply contributes 0, so two reviews without replies hash alike when their other
    // fields match.
    h$ ^= (restaurantResponse == null) ? 0 : restaurantResponse.hashCode();
    return h$;
  }

  static final class Builder extends Review.Builder {
    private Float rating;
    private Comment userComment;
    private Comment restaurantResponse;
    Builder() {
    }
    @Override
    public Review.Builder setRating(float rating) {
      this.rating = rating;
      return this;
    }
    @Override
    public Review.Builder setUserComment(Comment userComment) {
      if (userComment == null) {
        throw new NullPointerException("Null userComment");
      }
      this.userComment = userComment;
      return this;
    }
    @Override
    public Review.Builder setRestaurantResponse(Comment restaurantResponse) {
      this.restaurantResponse = restaurantResponse;
      return this;
    }
    @Override
    public Review build() {
      String missing = "";
      // Example: a builder given only a user comment fails with "Missing required properties:
      // rating".
      if (this.rating == null) {
        missing += " rating";
      }
      if (this.userComment == null) {
        missing += " userComment";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Review(
          this.rating,
          this.userComment,
          this.restaurantResponse);
    }
  }

}
