package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Users with their passwords, auth tokens, reset hashes, saved addresses, cards and BLIK apps. */
final class Accounts {
    private final BackendStandIn s;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Deque<Long> registrations = new ArrayDeque<>();

    static final class User {
        String id, email, password, firstName, lastName, telephone, resetHash;
        boolean marketing;
        List<JsonObject> addresses = new ArrayList<>(), cards = new ArrayList<>(), blikApps = new ArrayList<>();
        Set<String> tokens = new HashSet<>();
    }

    Accounts(BackendStandIn s, JsonObject data) {
        this.s = s;
        for (JsonObject u : J.objs(data, "users")) {
            User user = new User();
            user.id = J.s(u, "id");
            user.password = J.s(u, "password");
            set(user, u);
            J.objs(u, "addresses").forEach(a -> user.addresses.add(a.deepCopy()));
            J.objs(u, "credit_cards").forEach(c -> user.cards.add(c.deepCopy()));
            user.blikApps.addAll(J.objs(u, "blik_apps"));
            users.put(user.email.toLowerCase(), user);
        }
    }

    private static void set(User u, JsonObject b) {
        u.email = J.s(b, "email", u.email).trim();
        u.firstName = J.s(b, "first_name", u.firstName).trim();
        u.lastName = J.s(b, "last_name", u.lastName).trim();
        u.telephone = normalizePhone(J.s(b, "telephone", u.telephone == null ? "" : u.telephone));
        u.marketing = J.b(b, "marketing_agreement", J.b(J.o(b, "email_settings"), "newsletter", u.marketing));
    }

    User byEmail(String email) { return email == null ? null : users.get(email.trim().toLowerCase()); }

    User authenticate(String login, String token) {
        User u = byEmail(login);
        return u != null && u.tokens.contains(token) ? u : null;
    }

    void expireTokens() { users.values().forEach(u -> u.tokens.clear()); }
    String resetHashFor(String email) { return byEmail(email) == null ? null : byEmail(email).resetHash; }

    /** A telephone number as 9 digits (+48/48 and spaces dropped), or what is left when it has another shape. */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[\\s-]", "");
        return digits.replaceFirst(digits.length() == 11 ? "^48" : "^\\+48", "");
    }

    static boolean validPhone(String phone) { return normalizePhone(phone).matches("\\d{9}"); }
    static boolean validEmail(String email) { return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"); }

    JsonObject userJson(User u) {
        return J.obj("id", u.id, "email", u.email, "telephone", u.telephone, "first_name", u.firstName, "last_name", u.lastName,
                "marketing_agreement", u.marketing, "payments_settings", J.obj("credit_cards", u.cards), "addresses", u.addresses);
    }

    /** Keeps an ordered-to address in the profile unless the same street, number and flat is there. */
    void rememberAddress(User u, JsonObject a) {
        String street = J.s(a, "street"), number = J.s(a, "house_number"), flat = J.s(a, "apartment_number", "");
        if (u.addresses.stream().anyMatch(x -> J.fold(J.s(x, "street_name")).equals(J.fold(street))
                && number.equals(J.s(x, "street_number")) && flat.equals(J.s(x, "apartment_number", "")))) return;
        u.addresses.add(J.obj("id", "a" + UUID.randomUUID().toString().substring(0, 8), "city", J.s(a, "city"), "street_name", street,
                "street_number", number, "postal_code", J.s(a, "zip_code", ""), "floor", "", "apartment_number", flat,
                "security_code", "", "message", ""));
    }

    JsonElement route(BackendStandIn.Req r, List<String> p) {
        String at = r.method + " " + String.join("/", p.subList(1, p.size())), id = p.size() > 1 ? p.get(1) : "";
        JsonObject b = r.body;
        switch (at) {
            case "POST login": return login(b);
            case "POST ": return register(b);
            case "POST logout":
                if (r.user != null) r.user.tokens.remove(r.token);
                return null;
            case "POST reset-password":
                User u = byEmail(J.s(b, "email"));
                if (u == null) throw new ApiError(422, 24100, "no account for " + J.s(b, "email"));
                u.resetHash = UUID.randomUUID().toString().replace("-", "");
                return null;
            case "PUT password": return changePassword(r);
            default:
                if (at.equals("GET " + id)) return userJson(self(r, id));
                if (at.equals("PUT " + id)) return update(self(r, id), b);
                if (r.method.equals("DELETE") && p.size() == 4 && id.equals("profile")) {
                    User me = r.requireUser();
                    List<JsonObject> list = p.get(2).equals("addresses") ? me.addresses : p.get(2).equals("credit-cards") ? me.cards : List.of();
                    if (!list.removeIf(o -> p.get(3).equals(J.s(o, "id")))) throw ApiError.notFound("no " + p.get(2) + " " + p.get(3));
                    return null;
                }
                throw ApiError.notFound("no endpoint " + r.method + " /" + String.join("/", p));
        }
    }

    /** The logged-in user, who must be the one named in the path. */
    private static User self(BackendStandIn.Req r, String id) {
        if (!r.requireUser().id.equals(id)) throw new ApiError(401, 10401, "token does not belong to user " + id);
        return r.user;
    }

    private JsonObject login(JsonObject b) {
        User u = byEmail(J.s(b, "email"));
        if (u == null || !u.password.equals(J.s(b, "password"))) throw new ApiError(422, 24100, "wrong email or password");
        String token = UUID.randomUUID().toString().replace("-", "");
        u.tokens.add(token);
        JsonObject out = userJson(u);
        out.addProperty("auth_token", token);
        return out;
    }

    /** At most 5 registrations per 10 minutes (429/24250). */
    private JsonObject register(JsonObject b) {
        String email = J.s(b, "email", J.s(b, "username")), phone = J.s(b, "telephone", "");
        while (!registrations.isEmpty() && registrations.peekFirst() < s.nowSec() - 600) registrations.pollFirst();
        if (registrations.size() >= 5) throw new ApiError(429, 24250, "too many registrations, wait 10 minutes");
        if (!validEmail(email) || J.s(b, "password", "").length() < 6 || J.s(b, "first_name", "").trim().isEmpty()
                || J.s(b, "last_name", "").trim().isEmpty()) {
            throw new ApiError(422, 24100, "email, password (6+ characters), first and last name are required");
        }
        if (byEmail(email) != null) throw new ApiError(409, 24103, email + " is already registered");
        if (!phone.isEmpty() && !validPhone(phone)) throw new ApiError(404, 24100, "invalid telephone number " + phone);
        registrations.addLast(s.nowSec());
        User u = new User();
        u.id = "u" + (users.size() + 1);
        u.password = J.s(b, "password");
        set(u, b);
        users.put(u.email.toLowerCase(), u);
        return userJson(u);
    }

    private JsonElement update(User u, JsonObject b) {
        String phone = J.s(b, "telephone");
        if (phone != null && !phone.isEmpty() && !validPhone(phone)) throw new ApiError(422, 24100, "invalid telephone number " + phone);
        if (b.has("first_name") && J.s(b, "first_name", "").trim().isEmpty() || b.has("last_name") && J.s(b, "last_name", "").trim().isEmpty()) {
            throw new ApiError(422, 24100, "names must not be empty");
        }
        set(u, b);
        return null;
    }

    /** The hash is a reset hash from reset-password or, logged in, the current password. */
    private JsonElement changePassword(BackendStandIn.Req r) {
        String hash = J.s(r.body, "hash"), password = J.s(r.body, "password", "");
        User target = users.values().stream().filter(u -> hash != null && hash.equals(u.resetHash)).findFirst()
                .orElse(r.user != null && r.user.password.equals(hash) ? r.user : null);
        if (target == null) throw new ApiError(404, 24801, "unknown or used password hash");
        if (password.length() < 6) throw new ApiError(422, 24100, "password needs 6+ characters");
        target.password = password;
        target.resetHash = null;
        return null;
    }
}
