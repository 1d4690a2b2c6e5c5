package pl.quadetor.model.restaurant;

import org.joda.time.DateTime;

/**
 * One entry of a review's "comments": the customer's opinion or the restaurant's reply. text is
 * "" rather than null when the JSON has none.
 */
public abstract class Comment {

    public abstract String author();

    public abstract DateTime date();

    public abstract String text();

    public static Builder builder() {
        return new AutoValue_Comment.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setAuthor(String author);

        public abstract Builder setDate(DateTime date);

        public abstract Builder setText(String text);

        public abstract Comment build();
    }
}
