/*
 * Immutable AutoValue rating of an order: a free-text comment plus overall, quality and service
 * scores, assembled through builder(), with no range enforced on the scores here.
 */
package pl.quadetor.model.order;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OrderRating implements Parcelable {

	public static Builder builder() {
		return new AutoValue_OrderRating.Builder();
	}

	public abstract String comment();

	public abstract int overallRating();

	public abstract int qualityRating();

	public abstract int serviceRating();

	@AutoValue.Builder
	public abstract static class Builder {

		public abstract OrderRating build();

		public abstract Builder setComment(String comment);

		public abstract Builder setOverallRating(int orderRating);

		public abstract Builder setQualityRating(int qualityRating);

		public abstract Builder setServiceRating(int serviceRating);
	}
}
