/*
 * Holds a cuisine's id and name with value equality, a matching hash and toString. Both the
 * constructor and setName reject a null name with NullPointerException, so the name is checked
 * whether an instance comes from the Builder or from the Parcelable subclass reading a Parcel.
 */
package pl.quadetor.model.restaurant.single;

/**
 * Immutable value type. name is never null.
 */
abstract class $AutoValue_FoodType extends FoodType {

  private final int id;
  private final String name;

  $AutoValue_FoodType(
      int id,
      String name) {
    this.id = id;
    // Guards the path that skips the Builder: AutoValue_FoodType's CREATOR passes the string read
    // from the Parcel here, and a null read throws instead of yielding a FoodType with no name.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "FoodType{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FoodType) {
      FoodType that = (FoodType) o;
      return (this.id == that.id())
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // id is XORed in as it stands, and name through String.hashCode, each after the same multiply
    // by 1000003.
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

  /**
   * id has no default: build() fails unless setId was called, like name.
   */
  static final class Builder extends FoodType.Builder {
    private Integer id;
    private String name;
    Builder() {
    }
    @Override
    public FoodType.Builder setId(int id) {
      this.id = id;
      return this;
    }
    @Override
    public FoodType.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public FoodType build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builds the Parcelable subclass, so every built FoodType can be written to a Parcel.
      return new AutoValue_FoodType(
          this.id,
          this.name);
    }
  }

}
