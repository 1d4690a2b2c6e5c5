// Stand-in for the app's REST backend (not available here): a small HTTP server on loopback computing answers from stubs/src/test/resources/backend/data.json and its own state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every endpoint of the app's backend (see /work/shared/API.md) under one base URL. Requests are
 * handled one at a time; the test-control methods below change or read the state directly.
 */
public final class BackendStandIn {
    private final HttpServer server;
    private final ExecutorService executor;
    final Catalog catalog;
    final Accounts accounts;
    final Carts carts;
    final Orders orders;
    private Instant fixedNow;

    private BackendStandIn(HttpServer server, JsonObject data) {
        this.server = server;
        this.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        this.catalog = new Catalog(this, data);
        this.accounts = new Accounts(this, data);
        this.carts = new Carts(this);
        this.orders = new Orders(this, data);
    }

    public static BackendStandIn start() { return start(0); }

    public static BackendStandIn start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            BackendStandIn backend = new BackendStandIn(server, loadData());
            server.createContext("/", backend::handle);
            server.setExecutor(backend.executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private static JsonObject loadData() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IllegalStateException("/backend/data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- test control ----

    /** Invalidates every auth token handed out so far: the next logged-in call gets 401. */
    public synchronized void expireTokens() { accounts.expireTokens(); }

    /** Forces an order's status, e.g. "denied", "cancelled", "timeout" or "payment_rejected". */
    public synchronized void setOrderStatus(String orderId, String status) { orders.setStatus(orderId, status); }

    /** The status the next read of the order returns, or null for an unknown order. */
    public synchronized String orderStatus(String orderId) { return orders.peekStatus(orderId); }

    /** The SMS code last "sent" to a telephone number by an order needing verification, or null. */
    public synchronized String smsCodeFor(String telephone) { return orders.smsCodes.get(Accounts.normalizePhone(telephone)); }

    /** The exit-poll option last answered for an order, or null. */
    public synchronized String pollAnswerFor(String orderId) { return orders.pollAnswers.get(orderId); }

    /** The password-reset hash last "mailed" to a user, or null. */
    public synchronized String resetHashFor(String email) { return accounts.resetHashFor(email); }

    /** Fixes the server's clock (null: the real clock again). Opening hours use the JVM's time zone. */
    public synchronized void setNow(Instant now) { fixedNow = now; }

    ZonedDateTime now() { return ZonedDateTime.ofInstant(fixedNow != null ? fixedNow : Instant.now(), ZoneId.systemDefault()); }
    long nowSec() { return now().toEpochSecond(); }

    // ---- HTTP ----

    /** One request: method, decoded path segments, query, JSON body and the caller's login. */
    static final class Req {
        String method, login, token;
        List<String> segs = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Accounts.User user;

        String q(String key) { return query.get(key); }
        long qLong(String key) { return id(query.getOrDefault(key, "")); }

        Accounts.User requireUser() {
            if (user == null) throw new ApiError(401, 10401, "login required");
            return user;
        }
    }

    /** The image host of the data (settings.image_base) as this server serves it. */
    String imageUrl(String url) {
        String base = J.s(catalog.settings, "image_base", "");
        return url != null && !base.isEmpty() && url.startsWith(base) ? baseUrl() + "img/" + url.substring(base.length()) : url;
    }

    /** GET /img/...: a plain grey PNG, as wide as the last number in the name says (else 64 px), a quarter as high. */
    private void serveImage(HttpExchange ex) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\D*$").matcher(ex.getRequestURI().getPath());
        int width = m.find() ? Math.max(4, Math.min(2048, Integer.parseInt(m.group(1)))) : 64;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, width / 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, width, width / 4);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("GET") && ex.getRequestURI().getPath().startsWith("/img/")) {
            serveImage(ex);
            return;
        }
        int status;
        JsonElement body;
        synchronized (this) {
            try {
                Req r = parse(ex);
                body = route(r);
                status = body == null ? 204 : 200;
            } catch (ApiError e) {
                status = e.status;
                body = e.body();
            } catch (RuntimeException e) {
                status = 500;
                body = J.obj("error_code", 10000, "message", String.valueOf(e));
            }
        }
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        if (body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        for (String seg : ex.getRequestURI().getRawPath().split("/")) {
            if (!seg.isEmpty()) r.segs.add(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            try {
                r.body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw ApiError.badData("body is not a JSON object");
            }
        }
        r.login = ex.getRequestHeaders().getFirst("X-AUTH-LOGIN");
        r.token = ex.getRequestHeaders().getFirst("X-AUTH-TOKEN");
        // A logged-in call: the token must be one handed out to this login and not expired since. Logging in, out or
        // registering again works whatever stale headers the app still sends.
        boolean open = r.method.equals("POST") && !r.segs.isEmpty() && r.segs.size() <= 2 && r.segs.get(0).equals("users")
                && (r.segs.size() == 1 || r.segs.get(1).matches("login|logout|reset-password"));
        if (r.login != null && (r.user = accounts.authenticate(r.login, r.token)) == null && !open) {
            throw new ApiError(401, 10401, "session expired");
        }
        return r;
    }

    private JsonElement route(Req r) {
        List<String> p = r.segs;
        int n = p.size();
        String m = r.method, head = n == 0 ? "" : p.get(0), at = m + " " + head + "/" + n;
        switch (at) {
            case "GET suggest-address/1": return catalog.suggestAddresses(r.q("query"));
            case "GET restaurants/1": return catalog.restaurantsByIds(r.q("ids"));
            case "GET restaurants/2":
                if (!p.get(1).equals("list")) return catalog.restaurantJson(catalog.restaurant(id(p.get(1))), null);
                return r.q("url") != null ? catalog.restaurantList(r.q("url"), r.q("sort")) : catalog.restaurantListByCity(r.q("city"));
            case "GET delivery-conditions/1": return catalog.deliveryConditions(r.qLong("restaurant_id"), r.q("restaurant_type"), r.q("url"));
            case "GET restaurant-settings/2": return catalog.settings(id(p.get(1)));
            case "GET ratings/1":
                if (r.q("restaurant_id") == null) return orders.userRatings(r, r.q("user_id"));
                return catalog.reviews(r.qLong("restaurant_id"), r.q("start_date"), r.q("end_date"));
            case "POST ratings/1": return orders.rate(r);
            case "GET examplegroup/5": return catalog.chainMenu(id(p.get(2)));
            case "GET examplegroup/7": return catalog.productConfig(id(p.get(5)), p.get(2), r.q("upsellId"), null);
            case "PUT examplegroup/6": return catalog.productConfig(id(p.get(4)), null, null, r.body);
            case "GET menus/3": return catalog.ownMenu(p.get(1), p.get(2));
            case "GET products/2": return catalog.ownProduct(p.get(1));
            case "POST orders/1": return orders.create(r);
            case "GET orders/1": return orders.list(r, r.q("status"));
            case "GET orders/2": return orders.get(r, p.get(1));
            case "GET options/1": return orders.pollOptions();
            case "POST answers/1": return orders.answer(r);
            case "GET ad/3": return catalog.promoboxes(p.get(2));
            case "GET glovo-popups/1": return catalog.popups();
            default:
                if (head.equals("carts")) return carts.route(r, p);
                if (head.equals("users")) return accounts.route(r, p);
                throw ApiError.notFound("no endpoint " + m + " /" + String.join("/", p));
        }
    }

    static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw ApiError.notFound("not a number: " + text);
        }
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv == null ? new String[0] : csv.split(",")) { if (!s.trim().isEmpty()) out.add(s.trim()); }
        return out;
    }
}
