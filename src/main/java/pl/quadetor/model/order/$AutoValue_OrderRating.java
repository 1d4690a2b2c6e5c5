/*
 * Immutable order rating with three integer scores and an optional comment. The constructor does
 * not check the scores against any range. The builder tracks which scores were set and demands all
 * three, while the comment may stay null. Equality and hashing cover all four values, handling a
 * null comment separately.
 */
package pl.quadetor.model.order;

abstract class $AutoValue_OrderRating extends OrderRating {

  private final int overallRating;

  private final int qualityRating;

  private final int serviceRating;

  private final String comment;

  $AutoValue_OrderRating(
      int overallRating,
      int qualityRating,
      int serviceRating,
      String comment) {
    this.overallRating = overallRating;
    this.qualityRating = qualityRating;
    this.serviceRating = serviceRating;
    this.comment = comment;
  }

  @Override
  public int overallRating() {
    return overallRating;
  }

  @Override
  public int qualityRating() {
    return qualityRating;
  }

  @Override
  public int serviceRating() {
    return serviceRating;
  }

  @Override
  public String comment() {
    return comment;
  }

  @Override
  public String toString() {
    return "OrderRating{"
        + "overallRating=" + overallRating + ", "
        + "qualityRating=" + qualityRating + ", "
        + "serviceRating=" + serviceRating + ", "
        + "comment=" + comment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderRating) {
      OrderRating that = (OrderRating) o;
      // Scores are compared with == as ints. The comment is compared so that two null comments
      // count as equal.
      return (this.overallRating == that.overallRating())
          && (this.qualityRating == that.qualityRating())
          && (this.serviceRating == that.serviceRating())
          && ((this.comment == null) ? (that.comment() == null) : this.comment.equals(that.comment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each int is XOR-ed in directly. For example, starting from 1 × 1000003 = 1000003, an
    // overallRating of 5 gives 1000006. Later multiplications wrap around in int arithmetic.
    h ^= this.overallRating;
    h *= 1000003;
    h ^= this.qualityRating;
    h *= 1000003;
    h ^= this.serviceRating;
    h *= 1000003;
    h ^= (comment == null) ? 0 : this.comment.hashCode();
    return h;
  }

  static class Builder extends OrderRating.Builder {
    /**
     * Boxed Integer fields let build tell an unset score (null) from an explicit 0.
     */
    private Integer overallRating;
    private Integer qualityRating;
    private Integer serviceRating;
    private String comment;
    @Override
    public OrderRating.Builder setOverallRating(int overallRating) {
      this.overallRating = overallRating;
      return this;
    }
    @Override
    public OrderRating.Builder setQualityRating(int qualityRating) {
      this.qualityRating = qualityRating;
      return this;
    }
    @Override
    public OrderRating.Builder setServiceRating(int serviceRating) {
      this.serviceRating = serviceRating;
      return this;
    }
    @Override
    public OrderRating.Builder setComment(String comment) {
      this.comment = comment;
      return this;
    }
    @Override
    public OrderRating build() {
      // Only the three scores are required. For example, setting only overallRating and comment
      // gives "Missing required properties: qualityRating serviceRating".
      String missing = "";
      if (this.overallRating == null) {
        missing += " overallRating";
      }
      if (this.qualityRating == null) {
        missing += " qualityRating";
      }
      if (this.serviceRating == null) {
        missing += " serviceRating";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the Integer fields here cannot hit null, because build has already thrown if any
      // of them was unset.
      return new AutoValue_OrderRating(
          this.overallRating,
          this.qualityRating,
          this.serviceRating,
          this.comment);
    }
  }

}
