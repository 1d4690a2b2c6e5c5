/*
 * Reads typed values from Gson JsonObject members so that a missing member or a member of the
 * wrong JSON kind never raises a Gson exception. Each getter looks up the member and checks its
 * kind. The plain getters fall back to an empty string, an empty list, zero, false or null, while
 * the getRequired methods throw IllegalArgumentException instead. Timestamps are read as numeric
 * seconds and become Joda DateTime values after multiplying by 1000. The class holds no fields, so
 * one instance can serve any number of calls.
 */
package pl.quadetor.backend.mappers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class JsonStrictParser implements Serializable {

    /**
     * Shared by the timestamp getters and getLongOrZero. A fractional number is truncated by
     * longValue, so 12.9 gives 12. A numeric string such as "12" is not a number primitive, so it
     * yields the default.
     */
    private long getLongOrDefault(JsonObject object, String key, long defaultValue) {
        JsonElement element = object.get(key);
        if(element != null && element.isJsonPrimitive()) {
            JsonPrimitive prim = element.getAsJsonPrimitive();
            if(prim.isNumber()) {
                return prim.getAsNumber().longValue();
            }
        }
        return defaultValue;
    }

    /**
     * Array elements that are not objects, such as numbers or JSON nulls, are skipped, so [{..},
     * 3, {..}] yields two objects. A missing member or a non-array gives an empty list.
     */
    public List<JsonObject> getObjectList(JsonObject object, String name) { // returns empty list
        List<JsonObject> array = new ArrayList<JsonObject>();
        JsonElement arrayElem = object.get(name);
        if(arrayElem != null && arrayElem.isJsonArray()) {
            JsonArray builtIn = arrayElem.getAsJsonArray();
            for (JsonElement current:builtIn) {
                if(current != null && current.isJsonObject()) {
                    array.add(current.getAsJsonObject());
                }
            }
        }
        return array;
    }

    /**
     * Delegates to getIntOrNull, so a missing, null or non-numeric member gives 0.
     */
    public int getIntOrZero(JsonObject object, String key) {
        final Integer result = getIntOrNull(object, key);
        return result != null ? result : 0;
    }

    /**
     * Any primitive converts to text, so the number 5 gives "5" and true gives "true". JSON null
     * is a JsonNull rather than a primitive, so it yields the empty string.
     */
    public String getString(JsonObject object, String name) { // returns empty string
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            return elem.getAsString();
        }
        return "";
    }

    /**
     * Elements that are objects, arrays or JSON null are skipped, while primitives of any kind are
     * kept as text.
     */
    public List<String> getStringList(JsonObject object, String name) { // returns empty list
        List<String> array = new ArrayList<String>();
        JsonElement arrayElem = object.get(name);
        if(arrayElem != null && arrayElem.isJsonArray()) {
            JsonArray builtIn = arrayElem.getAsJsonArray();
            for (JsonElement current:builtIn) {
                if (current.isJsonPrimitive()) {
                    array.add(current.getAsString());
                }
            }
        }
        return array;
    }

    /**
     * Returns a boxed Boolean so callers can tell absence (null) apart from false. A string "true"
     * is not a boolean primitive and gives null.
     */
    public Boolean getBoolean(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isBoolean()) {
                return prim.getAsBoolean();
            }
        }
        return null;
    }

    /**
     * The member holds seconds, so 1000 becomes a DateTime at 1,000,000 ms. A stored value of
     * exactly -1 cannot be told apart from a missing one and also yields null.
     */
    public DateTime getDateTime(JsonObject object, String name) {
        final long timestamp = getLongOrDefault(object, name, -1);
        if(timestamp != -1) {
            return new DateTime(timestamp * 1000);
        }
        return null;
    }

    /**
     * Behaves like getString but returns null instead of "" for a missing or non-primitive member.
     * A stored empty string is still returned as "".
     */
    public String getStringOrNull(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            return elem.getAsString();
        }
        return null;
    }

    public Long getLongOrNull(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isNumber()) {
                return prim.getAsNumber().longValue();
            }
        }
        return null;
    }

    public JsonObject getObject(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonObject()) {
            return elem.getAsJsonObject();
        }
        return null;
    }

    /**
     * Unlike getObjectList, an empty array gives null. A non-empty array whose elements are all
     * non-objects still gives an empty list, not null.
     */
    public List<JsonObject> getObjectListOrNull(JsonObject object, String name) { // returns null if no results
        JsonElement arrayElem = object.get(name);
        if(arrayElem != null && arrayElem.isJsonArray() && arrayElem.getAsJsonArray().size() > 0) {
            JsonArray builtIn = arrayElem.getAsJsonArray();
            List<JsonObject> array = new ArrayList<JsonObject>();
            for (JsonElement current:builtIn) {
                if(current != null && current.isJsonObject()) {
                    array.add(current.getAsJsonObject());
                }
            }
            return array;
        }
        return null;
    }

    /**
     * intValue narrows the number, so a value outside the int range is not kept as sent, and a
     * fraction such as 3.7 gives 3.
     */
    public Integer getIntOrNull(JsonObject object, String name) { // returns null, no def value
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isNumber()) {
                return prim.getAsNumber().intValue();
            }
        }
        return null;
    }

    /**
     * Both an empty value and an absent one give null, so callers need only one null check.
     */
    public String getNonEmptyString(JsonObject object, String name) { // returns null if empty, no def value
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            String result = elem.getAsString();
            if(result.isEmpty()) {
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * The primitive counterpart of getBoolean: a missing, null or non-boolean member all read as
     * false.
     */
    public boolean getFlag(JsonObject object, String name) { // returns false, no def value
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isBoolean()) {
                return prim.getAsBoolean();
            }
        }
        return false;
    }

    /**
     * Returns 0 for a missing or non-numeric member, so a stored 0 and an absent member look the
     * same to callers. getFloat and getInt follow the same rule.
     */
    public double getDouble(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isNumber()) {
                return prim.getAsNumber().doubleValue();
            }
        }
        return 0;
    }

    public float getFloat(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isNumber()) {
                return prim.getAsNumber().floatValue();
            }
        }
        return 0;
    }

    public int getInt(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem != null && elem.isJsonPrimitive()) {
            JsonPrimitive prim = elem.getAsJsonPrimitive();
            if(prim.isNumber()) {
                return prim.getAsNumber().intValue();
            }
        }
        return 0;
    }

    /**
     * Passes 0 as the default, so a missing member and a stored 0 both give 0.
     */
    public long getLongOrZero(JsonObject object, String name) {
        return getLongOrDefault(object, name, 0);
    }

    /**
     * Uses the same seconds-to-milliseconds conversion as getDateTime. A missing, non-numeric or
     * -1 value throws an IllegalArgumentException without a message instead of returning null.
     */
    public DateTime getRequiredDateTime(JsonObject object, String name) {
        final long timestamp = getLongOrDefault(object, name, -1);
        if(timestamp == -1) {
            throw new IllegalArgumentException();
        }
        return new DateTime(timestamp * 1000);
    }

    public JsonObject getRequiredObject(JsonObject object, String name) {
        // A missing member or a member of another type gives IllegalArgumentException.
        JsonElement objectElem = object.get(name);
        if(objectElem == null || !objectElem.isJsonObject()) {
            throw new IllegalArgumentException();
        }
        return objectElem.getAsJsonObject();
    }

    /**
     * Stricter than getNonEmptyString: absence, a non-primitive value or an empty string each
     * throw IllegalArgumentException rather than yielding null.
     */
    public String getRequiredString(JsonObject object, String name) {
        final JsonElement elem = object.get(name);
        if(elem == null || !elem.isJsonPrimitive()) {
            throw new IllegalArgumentException();
        }
        final String result = elem.getAsString();
        if(result.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return result;
    }

    public boolean hasValue(JsonObject object, String tag) {  // Checks if field is present and non null.
        // A member set to JSON null counts as absent. Any other value, even an empty string or an
        // empty array, counts as present.
        return object.has(tag) && !object.get(tag).isJsonNull();
    }
}
