/*
 * Declares parsing a JSON array of reviews, given the restaurant they belong to.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;

import java.util.List;

import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.single.Restaurant;

public interface ReviewParser {

  List<Review> parseReviews(Restaurant restaurant, JsonArray jsonArray);
}
