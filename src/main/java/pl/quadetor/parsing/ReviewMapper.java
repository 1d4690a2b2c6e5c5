/*
 * Builds Review objects from a JSON array of review entries for one restaurant. parseReviews walks
 * the array and calls parseReview for each entry. parseReview takes the rating, then uses
 * findCommentByType to search the optional comments list for a customer comment and a restaurant
 * reply. parseComment turns each entry found into a Comment. The customer side always carries the
 * default author name from the injected IngredientLabels, while the reply carries the restaurant's
 * name.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.restaurant.Comment;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.single.Restaurant;

public class ReviewMapper implements ReviewParser {

    private JsonStrictParser parser = new JsonStrictParser();
    /**
     * Supplies the author name placed on every customer comment, whether or not one is found.
     */
    private IngredientLabels authorSource;

    public ReviewMapper(IngredientLabels authorSource) {
        this.authorSource = authorSource;
    }

    @Override
    public List<Review> parseReviews(Restaurant restaurant, JsonArray array) {
        List<Review> reviews = new ArrayList<>();
        // Output keeps array order, and every element must be a JSON object.
        for (int i = 0; i < array.size(); i++) {
            reviews.add(parseReview(array.get(i).getAsJsonObject(), restaurant.getName()));
        }

        return reviews;
    }

    private Review parseReview(JsonObject object, String restaurantName) {

        // Takes the rating from total, with overall as the fallback when total reads as 0. A total
        // of genuinely 0 therefore also falls back to overall.
        float rating = parser.getFloat(object, "total");
        if (rating == 0) {
            rating = parser.getFloat(object, "overall");
        }

        List<JsonObject> commentsArray = parser.getObjectListOrNull(object, "comments");

        JsonObject customerCommentObject = null;
        if (commentsArray != null) {
            customerCommentObject = findCommentByType(commentsArray, "customer");
        }

        Comment userComment;
        if (customerCommentObject != null) {
            userComment = parseComment(authorSource.getDefaultAuthor(), customerCommentObject);

        } else {
            // With no customer comment, one is still built, dated by the review's created_date and
            // with empty text, so userComment is never null.
            DateTime date = parser.getRequiredDateTime(object, "created_date");
            userComment = Comment.builder()
                    .setAuthor(authorSource.getDefaultAuthor())
                    .setDate(date)
                    .setText("")
                    .build();
        }

        // The reply stays null when there is no comments list or no entry of type restaurant.
        Comment restaurantResponse = null;
        JsonObject restaurantCommentObject = null;
        if (commentsArray != null) {
            restaurantCommentObject = findCommentByType(commentsArray, "restaurant");
        }

        if (restaurantCommentObject != null) {
            restaurantResponse = parseComment(restaurantName, restaurantCommentObject);
        }

        return Review.builder()
                .setRating(rating)
                .setUserComment(userComment)
                .setRestaurantResponse(restaurantResponse)
                .build();
    }

    /**
     * Returns the first comment whose type equals the given string exactly, or null; later entries
     * of the same type are ignored.
     */
    private JsonObject findCommentByType(List<JsonObject> comments, String type) {
        for(JsonObject comment : comments) {
            String commentType = parser.getString(comment, "type");
            if (commentType.equals(type)) {
                return comment;
            }
        }

        return null;
    }

    private Comment parseComment(String author, JsonObject object) {
        DateTime date = parser.getRequiredDateTime(object, "date");

        String text =  parser.getNonEmptyString(object, "text");
        // A null from getNonEmptyString becomes an empty string, so a Comment built here never has
        // null text.
        if (text == null) {
            text = "";
        }

        return Comment.builder()
                .setAuthor(author)
                .setDate(date)
                .setText(text)
                .build();
    }
}
