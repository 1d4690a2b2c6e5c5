/*
 * Holds a latitude and longitude pair behind the GeoPosition accessors, with value equality, a
 * matching hash and a readable toString. The nested Builder keeps both coordinates as boxed
 * Doubles so that a coordinate never set can be told apart from 0.0. Callers reach the Builder
 * through GeoPosition.builder().
 */
package pl.quadetor.model.restaurant;

/**
 * Immutable value type. Coordinates are compared by their double bits, like Double.equals.
 */
abstract class $AutoValue_GeoPosition extends GeoPosition {

  private final double latitude;
  private final double longitude;

  $AutoValue_GeoPosition(
      double latitude,
      double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "GeoPosition{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check accepts any GeoPosition and reads the other side through its accessors, so an
    // instance of another GeoPosition subclass with the same coordinates compares equal.
    if (o instanceof GeoPosition) {
      GeoPosition that = (GeoPosition) o;
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit pattern into an int by XOR-ing its high and low halves, the same fold
    // Double.hashCode uses. Each field is mixed in after the running value is multiplied by
    // 1000003.
    h$ ^= (int) ((Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    return h$;
  }

  /**
   * Both coordinates must be set before build().
   */
  static final class Builder extends GeoPosition.Builder {
    /**
     * Null marks a coordinate never set, while a set value of 0.0 still counts as set.
     */
    private Double latitude;
    private Double longitude;
    Builder() {
    }
    @Override
    public GeoPosition.Builder setLatitude(double latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public GeoPosition.Builder setLongitude(double longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public GeoPosition build() {
      // Example: calling only setLatitude(52.2) leaves longitude null, so the message reads
      // "Missing required properties: longitude".
      String missing = "";
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builds the Parcelable subclass, so Restaurant$$Parcelable can write it.
      return new AutoValue_GeoPosition(
          this.latitude,
          this.longitude);
    }
  }

}
