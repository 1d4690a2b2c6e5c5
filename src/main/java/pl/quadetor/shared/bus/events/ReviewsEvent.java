/*
 * Event carrying a list of Review objects; getReviews returns the same list reference that was
 * passed in.
 */
package pl.quadetor.shared.bus.events;

import java.util.List;

import pl.quadetor.model.restaurant.Review;

public class ReviewsEvent {

    private List<Review> reviews;

    public ReviewsEvent(List<Review> reviews) {
        this.reviews = reviews;
    }

    public List<Review> getReviews() {
        return reviews;
    }
}
