/*
 * Holds a Gson JsonObject and supplies a ParcelConverter that stores it as JSON text, so free-form
 * extra data survives a parcel round trip. EXTRA_FIELDS is a key string not used within this
 * class.
 */
package pl.quadetor.model.restaurant.menu;

import android.os.Parcel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.parceler.ParcelConverter;

public class ExtraFields {

    public static final String EXTRA_FIELDS = "extra_fields";
    private JsonObject jsonObject;

    public ExtraFields(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public static class JsonObjectConverter implements ParcelConverter<JsonObject> {

        @Override
        public JsonObject fromParcel(Parcel parcel) {
            String json = parcel.readString();

            // The string -1 stands for a null object. A serialised JsonObject starts with a brace,
            // so the two cannot be confused.
            if (json.equals("-1")) {
                return null;
            } else {
                // Gson throws if the text does not parse, or if it parses to something other than
                // a JSON object.
                return new JsonParser().parse(json).getAsJsonObject();
            }
        }

        @Override
        public void toParcel(JsonObject object, Parcel parcel) {
            if (object != null) {
                parcel.writeString(object.toString());
            } else {
                parcel.writeString("-1");
            }
        }
    }
}
