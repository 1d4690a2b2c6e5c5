package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Null-safe Gson helpers of the backend stand-in: a missing or mistyped member gives the default. */
final class J {
    private J() {
    }

    private static JsonElement get(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v != null ? v : def;
    }

    static double d(JsonObject o, String k, double def) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsDouble() : def;
    }

    static int i(JsonObject o, String k, int def) {
        String v = s(o, k);
        return v != null && v.matches("-?\\d+(\\.\\d+)?") ? (int) Math.round(Double.parseDouble(v)) : def;
    }

    static boolean b(JsonObject o, String k, boolean def) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : def;
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        a(o, k).forEach(e -> {
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
        });
        return out;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        a(o, k).forEach(e -> {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        });
        return out;
    }

    /** An object from key/value pairs; a null value leaves its key out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) { if (kv[n + 1] != null) o.add((String) kv[n], el(kv[n + 1])); }
        return o;
    }

    static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(el(v)));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return new JsonPrimitive(v.toString());
    }

    /** Lower case without Polish diacritics, for loose matching of typed text. */
    static String fold(String text) {
        String t = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return t.replace('ł', 'l').replace('Ł', 'L').toLowerCase(Locale.ROOT).trim();
    }

    /** A price string of the chain menu such as "12.99" in cents. */
    static int cents(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(v) * 100);
    }
}
