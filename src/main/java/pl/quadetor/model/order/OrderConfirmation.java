/*
 * Immutable AutoValue result of placing an order, holding its id, hash and payment link, created
 * through builder() or from a server JSON object by deserialize.
 */
package pl.quadetor.model.order;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.JsonObject;

import pl.quadetor.backend.mappers.JsonStrictParser;

@AutoValue
public abstract class OrderConfirmation implements Parcelable {

	public static Builder builder() {
		return new AutoValue_OrderConfirmation.Builder();
	}

	public static OrderConfirmation deserialize(JsonObject jsonObject) {
		JsonStrictParser parser = new JsonStrictParser();
		// A missing or null paymentLink becomes an empty string, because the non-nullable builder
		// property would reject null; id and hash must be present and non-empty.
		String paymentLink = parser.getStringOrNull(jsonObject, "paymentLink");
		return builder()
				.setId(parser.getNonEmptyString(jsonObject, "id"))
				.setPaymentLink(paymentLink != null ? paymentLink : "")
				.setHash(parser.getNonEmptyString(jsonObject, "hash"))
				.build();
	}

	public abstract String hash();

	public abstract String id();

	public abstract String paymentLink();

	@AutoValue.Builder
	public abstract static class Builder {
		public abstract OrderConfirmation build();

		public abstract Builder setHash(String hash);

		public abstract Builder setId(String id);

		public abstract Builder setPaymentLink(String paymentLink);
	}
}
