package pl.quadetor.model.restaurant;

/**
 * One rating of a restaurant. userComment is always present (its text may be empty);
 * restaurantResponse is null when the restaurant did not reply.
 */
public abstract class Review {

    public abstract float rating();

    public abstract Comment userComment();

    public abstract Comment restaurantResponse();

    public static Builder builder() {
        return new AutoValue_Review.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setRating(float rating);

        public abstract Builder setUserComment(Comment userComment);

        public abstract Builder setRestaurantResponse(Comment restaurantResponse);

        public abstract Review build();
    }
}
