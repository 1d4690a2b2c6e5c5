package pl.quadetor.model.restaurant.single;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * A cuisine a restaurant serves, from the "food_types" array. Equality uses id and name, so the
 * same type read from two restaurants matches in lists, sets and map keys.
 */
@AutoValue
public abstract class FoodType implements Parcelable {

    public abstract int id();

    public abstract String name();

    public static Builder builder() {
        return new $AutoValue_FoodType.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setId(int id);

        public abstract Builder setName(String name);

        public abstract FoodType build();
    }
}
