package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the real one can't be had): a plain JVM HTTP server on
 * 127.0.0.1 that serves the paths ApiService and TokenApiService declare, from in-memory data
 * seeded from stubs/server/seed.json. The data really changes (favourites, orders, vouchers, the
 * user, impressions). Payments answer DECLINED unless a test's own call sets {@link #setPaid}.
 * Requests need "Authorization: Bearer &lt;access token&gt;" from a login or refresh, else 401.
 *
 * <p>Run alone: {@code mvn -o -B -q -pl stubs/server exec:java -Dstub.port=8080} (port 0 = any
 * free port); it prints the base URL to give the app as its server.
 */
public final class StubServer {
    public static final String PORT_PROPERTY = "stub.port";

    private interface Handler {
        Object handle(Matcher path, JsonObject body, String auth) throws ApiError;
    }

    private static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private record Route(String method, Pattern path, boolean open, Handler handler) {}

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    // The in-memory state, seeded from the data file.
    private final JsonObject user;
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    private final JsonObject voucherCodes;
    private final JsonArray paymentMethods;
    private final JsonObject appSettings;
    private final JsonArray places;
    private final JsonArray discoverCards = new JsonArray();
    private final Set<String> loginTokens = new HashSet<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Set<String> seenManufacturerItems = new HashSet<>();
    private final Set<String> usedVoucherCodes = new HashSet<>();
    private final List<JsonObject> impressions = new ArrayList<>();
    private final List<JsonObject> storeRequests = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, JsonObject> supportRequests = new LinkedHashMap<>();
    private int tokenCounter;
    private int orderCounter;
    private boolean paid;
    private int failNextStatus;

    public StubServer(int port) throws IOException {
        this(port, "/stubs/server/seed.json");
    }

    public StubServer(int port, String seedResource) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream(seedResource)) {
            if (in == null) throw new IOException("No seed data at " + seedResource);
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        user = seed.getAsJsonObject("user");
        for (JsonElement e : seed.getAsJsonArray("stores")) stores.put(str(e.getAsJsonObject(), "store_id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject pickup = item.getAsJsonObject("pickupInterval");
            if (pickup != null) for (String key : List.of("intervalStart", "intervalEnd")) pickup.addProperty(key, onDay(str(pickup, key)));
            items.put(str(item.getAsJsonObject("information"), "itemId"), item);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.put(str(e.getAsJsonObject(), "orderId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("vouchers")) vouchers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        voucherCodes = seed.getAsJsonObject("voucherCodes");
        paymentMethods = seed.getAsJsonArray("paymentMethods");
        appSettings = seed.getAsJsonObject("appSettings");
        places = seed.getAsJsonArray("places");
        for (JsonElement e : seed.getAsJsonArray("loginTokens")) loginTokens.add(e.getAsString());
        seed.getAsJsonObject("emailCodes").entrySet().forEach(e -> emailCodes.put(e.getKey(), e.getValue().getAsString()));
        orderCounter = orders.size();
        defineRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app as its server. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    /** Test hook: payments succeed (PAID) from now on; by default they are DECLINED. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Test hook: the user has no orders (as a new account has none). */
    public synchronized void clearOrders() {
        orders.clear();
    }

    /** Test hook: the access tokens handed out so far stop working (as when they expire). */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Test hook: the whole session ends (access and refresh tokens), as after a sign-out elsewhere. */
    public synchronized void expireSession() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Test hook: the next request answers [status] (e.g. 500) instead of being served. */
    /** Puts a card bucket of [displayType] (e.g. HOW_IT_WORKS) at the top of the discover feed. */
    public synchronized void addDiscoverCard(String displayType, String fillerType, String title) {
        JsonObject card = new JsonObject();
        card.addProperty("displayType", displayType);
        card.addProperty("fillerType", fillerType);
        card.addProperty("title", title);
        discoverCards.add(card);
    }

    public synchronized void failNextRequest(int status) {
        failNextStatus = status;
    }

    /** What the app reported: impressions and heartbeats, in arrival order. */
    /** Test hook: the rating the app sent for order [id], or null. */
    public synchronized JsonObject orderRating(String id) {
        JsonObject order = orders.get(id);
        return order == null ? null : order.getAsJsonObject("rating");
    }

    public synchronized List<JsonObject> impressions() {
        return new ArrayList<>(impressions);
    }

    /** What the app sent to support, in arrival order. */
    public synchronized List<JsonObject> supportRequests() {
        return new ArrayList<>(supportRequests.values());
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, args.length > 0 ? args[0] : "0"));
        StubServer stub = new StubServer(port).start();
        System.out.println("Stub server at " + stub.url() + " (login token: stub-login-token)");
        System.out.println("Point the app at it: -Dapp.server.url=" + stub.url());
    }

    // ---- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                if (failNextStatus != 0) {
                    int failing = failNextStatus;
                    failNextStatus = 0;
                    throw new ApiError(failing, "Failing on request");
                }
                answer = dispatch(method, path, exchange);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", "Bad request: " + e);
            answer = error;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(String method, String path, HttpExchange exchange) throws ApiError, IOException {
        for (Route route : routes) {
            if (!route.method.equals(method)) continue;
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!route.open && (auth == null || !accessTokens.contains(auth.replaceFirst("^Bearer ", "")))) {
                throw new ApiError(401, "Unauthorized");
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonObject body = raw.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            Object answer = route.handler.handle(m, body, auth);
            return answer == null ? new JsonObject() : answer;
        }
        throw new ApiError(404, "No such endpoint: " + method + " /" + path);
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), false, handler));
    }

    private void openRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), true, handler));
    }

    // ---- The endpoints (the paths of ApiService and TokenApiService)

    private void defineRoutes() {
        openRoute("POST", "api/auth/login/token", (m, body, auth) -> {
            if (!loginTokens.contains(str(body, "token"))) throw new ApiError(401, "Unknown login token");
            return newTokens();
        });
        openRoute("POST", "api/auth/login/email-code", (m, body, auth) -> {
            String code = emailCodes.get(str(body, "email"));
            if (code == null || !code.equals(str(body, "code"))) throw new ApiError(400, "Wrong code");
            return newTokens();
        });
        openRoute("POST", "api/auth/token/refresh", (m, body, auth) -> {
            String refreshToken = str(body, "refreshToken");
            if (!refreshTokens.remove(refreshToken)) throw new ApiError(401, "Unknown refresh token");
            return newTokens();
        });
        route("POST", "api/auth/logout", (m, body, auth) -> {
            accessTokens.remove(auth.replaceFirst("^Bearer ", ""));
            return null;
        });

        route("GET", "api/user", (m, body, auth) -> user);
        route("POST", "api/user", (m, body, auth) -> {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("userId")) user.add(e.getKey(), e.getValue());
            }
            return user;
        });
        route("POST", "api/user/device", (m, body, auth) -> {
            devices.add(body);
            return null;
        });
        route("POST", "api/user/tracking-consent", (m, body, auth) -> {
            user.add("allowMarketingDataCollection", body.get("allowMarketingDataCollection"));
            return user;
        });
        route("POST", "api/user/address/validate", (m, body, auth) -> {
            // A delivery address needs a street, a postal code and a city.
            String missing = blank(str(body, "address1")) && blank(str(body, "streetName")) ? "street"
                : blank(str(body, "postalCode")) ? "postal code" : blank(str(body, "city")) ? "city" : null;
            JsonObject answer = new JsonObject();
            answer.addProperty("valid", missing == null);
            if (missing != null) answer.addProperty("message", "The address has no " + missing + ".");
            return answer;
        });
        route("POST", "api/user/referral-state", (m, body, auth) -> {
            JsonObject referral = user.getAsJsonObject("mobileUserReferral");
            if (referral == null) throw new ApiError(409, "No referral");
            referral.addProperty("userReferralAcceptanceState", str(body, "state"));
            return user;
        });
        route("GET", "api/user/me-page", (m, body, auth) -> mePage());
        route("GET", "api/user/manufacturer-items", (m, body, auth) -> {
            JsonArray ids = new JsonArray();
            for (JsonObject item : items.values()) {
                String id = itemId(item);
                if ("MANUFACTURER".equals(str(item, "itemType")) && !seenManufacturerItems.contains(id)) ids.add(id);
            }
            JsonObject answer = new JsonObject();
            answer.add("newManufacturerItemsForUser", ids);
            return answer;
        });
        route("POST", "api/user/manufacturer-items/list", (m, body, auth) -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject item : items.values()) {
                if ("MANUFACTURER".equals(str(item, "itemType"))) all.add(item);
            }
            JsonObject paging = body.getAsJsonObject("paging");
            int page = paging.get("page").getAsInt();
            int size = paging.get("size").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject item : all.subList(Math.min(page * size, all.size()), Math.min((page + 1) * size, all.size()))) {
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", list);
            return answer;
        });
        route("POST", "api/user/manufacturer-items/seen", (m, body, auth) -> {
            for (JsonElement id : body.getAsJsonArray("itemIds")) seenManufacturerItems.add(id.getAsString());
            return null;
        });
        route("GET", "api/app/settings", (m, body, auth) -> appSettings);
        route("POST", "api/locations/search", (m, body, auth) -> {
            String query = body.has("query") ? str(body, "query").toLowerCase() : "";
            JsonArray found = new JsonArray();
            for (JsonElement e : places) {
                if (str(e.getAsJsonObject(), "displayName").toLowerCase().contains(query)) found.add(e);
            }
            JsonObject response = new JsonObject();
            response.add("locations", found);
            return response;
        });

        route("POST", "api/discover", (m, body, auth) -> {
            JsonArray buckets = new JsonArray();
            buckets.addAll(discoverCards);
            buckets.add(bucket("Favorites", "Your favourites", favourites()));
            List<JsonObject> nearBy = new ArrayList<>();
            for (JsonObject item : items.values()) {
                if (!"MANUFACTURER".equals(str(item, "itemType")) && near(body, stores.get(str(item, "storeId")))) nearBy.add(item);
            }
            buckets.add(bucket("NearBy", "Near you", nearBy));
            JsonObject feed = new JsonObject();
            feed.add("buckets", buckets);
            return feed;
        });
        route("POST", "api/discover/bucket", (m, body, auth) -> {
            String filler = str(body.getAsJsonObject("bucket"), "fillerType");
            JsonObject paging = body.getAsJsonObject("paging");
            int page = paging.get("page").getAsInt();
            int size = paging.get("size").getAsInt();
            List<JsonObject> all = "Favorites".equals(filler) ? favourites() : new ArrayList<>(items.values());
            List<JsonObject> slice = all.subList(Math.min(page * size, all.size()), Math.min((page + 1) * size, all.size()));
            JsonObject answer = new JsonObject();
            answer.add("bucket", bucket(filler, null, slice));
            return answer;
        });
        route("POST", "api/items/search", (m, body, auth) -> searchItems(body));
        route("GET", "api/items/([^/]+)", (m, body, auth) -> withStore(item(m.group(1))));
        route("POST", "api/items/([^/]+)/favorite", (m, body, auth) -> {
            item(m.group(1)).addProperty("favorite", body.get("isFavorite").getAsBoolean());
            return null;
        });
        route("GET", "api/widgets/favourites", (m, body, auth) -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : favourites()) {
                JsonObject store = stores.get(str(item, "storeId"));
                JsonObject entry = new JsonObject();
                entry.addProperty("itemId", itemId(item));
                entry.addProperty("itemName", str(item.getAsJsonObject("information"), "name"));
                entry.addProperty("storeName", str(store, "storeName"));
                entry.addProperty("storeNameAndBranch", storeNameAndBranch(store));
                entry.add("coverPicture", item.getAsJsonObject("information").get("coverPicture"));
                if (item.has("pickupInterval")) entry.add("pickupInterval", item.get("pickupInterval"));
                list.add(entry);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("currentTime", Instant.now().toString());
            answer.addProperty("noOfFavourites", list.size());
            answer.add("items", list);
            return answer;
        });
        route("POST", "api/tracking/events", (m, body, auth) -> {
            impressions.add(body);
            return null;
        });
        route("POST", "api/stores/([^/]+)", (m, body, auth) -> {
            storeRequests.add(body);
            JsonObject store = stores.get(m.group(1));
            if (store == null) return null;
            JsonObject answer = store.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values()) {
                if (m.group(1).equals(str(item, "storeId"))) list.add(item.deepCopy());
            }
            answer.add("items", list);
            return answer;
        });

        route("GET", "api/orders/active", (m, body, auth) -> {
            JsonArray active = new JsonArray();
            for (JsonObject order : orders.values()) {
                if ("ACTIVE".equals(str(order, "state"))) active.add(withNames(order));
            }
            JsonObject answer = new JsonObject();
            answer.add("orders", active);
            return answer;
        });
        route("GET", "api/orders/history", (m, body, auth) -> orderHistory());
        route("GET", "api/orders/([^/]+)", (m, body, auth) -> withNames(order(m.group(1))));
        route("POST", "api/orders", (m, body, auth) -> createOrder(str(body, "itemId"), body.get("quantity").getAsInt()));
        route("GET", "api/user/rateable-orders", (m, body, auth) -> {
            JsonArray rateable = new JsonArray();
            for (JsonObject order : orders.values()) {
                if ("MANUFACTURER".equals(str(order, "orderType")) && "REDEEMED".equals(str(order, "state")) && !order.has("rating")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("orderId", str(order, "orderId"));
                    rateable.add(entry);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("rateableOrders", rateable);
            return answer;
        });
        route("POST", "api/orders/([^/]+)/rating", (m, body, auth) -> {
            JsonObject order = order(m.group(1));
            order.add("rating", body);
            if (body.has("overall")) {
                order.addProperty("isRated", true);
                order.add("overallRating", body.getAsJsonObject("overall").get("value"));
            }
            return null;
        });
        route("POST", "api/orders/([^/]+)/cancel", (m, body, auth) -> {
            JsonObject order = order(m.group(1));
            String state = str(order, "state");
            JsonObject answer = new JsonObject();
            if ("CANCELLED".equals(state)) {
                answer.addProperty("state", "ALREADY_ABORTED");
            } else if (!"ACTIVE".equals(state)) {
                answer.addProperty("state", "CANNOT_ABORT_PAID_ORDER");
            } else {
                cancel(order);
                answer.addProperty("state", "SUCCESS");
            }
            return answer;
        });
        route("POST", "api/orders/([^/]+)/redeem", (m, body, auth) -> {
            JsonObject order = order(m.group(1));
            if (!"ACTIVE".equals(str(order, "state"))) throw new ApiError(409, "Order is not active");
            order.addProperty("state", "REDEEMED");
            JsonObject info = new JsonObject();
            info.addProperty("redeemedAt", Instant.now().toString());
            info.addProperty("nameOfRedeemer", str(user, "name"));
            order.add("additionalOrderInformation", info);
            return withNames(order);
        });
        route("POST", "api/orders/([^/]+)/pay", (m, body, auth) -> {
            JsonObject order = order(m.group(1));
            JsonObject answer = new JsonObject();
            answer.addProperty("orderId", str(order, "orderId"));
            if (!paid) {
                answer.addProperty("state", "DECLINED");
                answer.addProperty("reason", "Stand-in payment: declined");
                return answer;
            }
            order.addProperty("paymentMethodDisplayName", str(body, "paymentType"));
            if ("VOUCHER".equals(str(body, "paymentType")) && vouchers.containsKey(str(body, "payload"))) {
                vouchers.get(str(body, "payload")).addProperty("state", "USED");
            }
            answer.addProperty("state", "PAID");
            return answer;
        });
        route("POST", "api/payment/methods", (m, body, auth) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("state", "SUCCESS");
            // The user's active vouchers are methods too: type VOUCHER, paid with by their id.
            JsonArray methods = paymentMethods.deepCopy();
            for (JsonObject voucher : vouchers.values()) {
                if (!"ACTIVE".equals(str(voucher, "state"))) continue;
                JsonObject method = new JsonObject();
                method.addProperty("identifier", str(voucher, "id"));
                method.addProperty("paymentType", "VOUCHER");
                method.addProperty("paymentProvider", "VOUCHER");
                method.addProperty("displayValue", str(voucher, "name"));
                methods.add(method);
            }
            answer.add("paymentMethods", methods);
            return answer;
        });
        route("POST", "api/payment/card/delete", (m, body, auth) -> {
            String id = str(body, "cardIdentifier");
            boolean removed = false;
            for (int i = 0; i < paymentMethods.size(); i++) {
                if (id != null && id.equals(str(paymentMethods.get(i).getAsJsonObject(), "identifier"))) {
                    paymentMethods.remove(i);
                    removed = true;
                    break;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", removed ? "success" : "not_found");
            return answer;
        });

        route("POST", "api/support/requests", (m, body, auth) -> supportRequest(body));

        route("GET", "api/vouchers", (m, body, auth) -> {
            JsonObject answer = new JsonObject();
            answer.add("vouchers", gson.toJsonTree(new ArrayList<>(vouchers.values())));
            return answer;
        });
        route("GET", "api/vouchers/([^/]+)", (m, body, auth) -> {
            JsonObject voucher = vouchers.get(m.group(1));
            if (voucher == null) throw new ApiError(404, "No voucher " + m.group(1));
            return voucher;
        });
        route("POST", "api/vouchers/add", (m, body, auth) -> {
            String code = str(body, "code").toUpperCase();
            JsonObject answer = new JsonObject();
            JsonObject details = voucherCodes.getAsJsonObject(code);
            if (details == null) {
                answer.addProperty("state", "NOT_VALID");
            } else if (!usedVoucherCodes.add(code)) {
                answer.addProperty("state", "ALREADY_USED");
                answer.add("type", details.get("type"));
            } else {
                vouchers.put(str(details, "id"), details);
                answer.addProperty("state", "OK");
                answer.add("type", details.get("type"));
                answer.add("voucherDetails", details);
            }
            return answer;
        });
    }

    // ---- Helpers over the state

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A seed pickup time "day+N'T'HH:mm:ssZ": that time N days after the day the server starts (its local date). */
    private static String onDay(String time) {
        int t = time.indexOf('T');
        return java.time.LocalDate.now().plusDays(Integer.parseInt(time.substring(4, t))) + time.substring(t);
    }

    /** Whether [store] lies within the request's radius (km) of its centre; every store when it names no radius. */
    private static boolean near(JsonObject request, JsonObject store) {
        if (!request.has("radius") || !request.has("latitude") || !request.has("longitude")) return true;
        JsonObject at = store.getAsJsonObject("storeLocation").getAsJsonObject("latLngInfo");
        double lat = request.get("latitude").getAsDouble();
        double dLat = Math.toRadians(at.get("latitude").getAsDouble() - lat);
        double dLon = Math.toRadians(at.get("longitude").getAsDouble() - request.get("longitude").getAsDouble()) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.hypot(dLat, dLon) <= request.get("radius").getAsDouble();
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).getAsString();
    }

    private static String itemId(JsonObject item) {
        return str(item.getAsJsonObject("information"), "itemId");
    }

    private static String storeNameAndBranch(JsonObject store) {
        String branch = str(store, "branch");
        return branch == null ? str(store, "storeName") : str(store, "storeName") + " - " + branch;
    }

    private JsonObject newTokens() {
        tokenCounter++;
        String access = "access-" + tokenCounter;
        String refresh = "refresh-" + tokenCounter;
        accessTokens.add(access);
        refreshTokens.add(refresh);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", access);
        tokens.addProperty("refreshToken", refresh);
        tokens.addProperty("accessTokenTtlSeconds", 3600);
        return tokens;
    }

    private JsonObject item(String id) throws ApiError {
        JsonObject item = items.get(id);
        if (item == null) throw new ApiError(404, "No item " + id);
        return item;
    }

    private JsonObject order(String id) throws ApiError {
        JsonObject order = orders.get(id);
        if (order == null) throw new ApiError(404, "No order " + id);
        return order;
    }

    /**
     * The browse list: the shop items (no manufacturer items) whose item or store name holds the search text,
     * without the sold-out ones when hideSoldOut is set, in the sort order asked for, one page of pageSize
     * from page 1, with the number of all matching items.
     */
    private JsonObject searchItems(JsonObject body) {
        String text = body.has("searchText") ? str(body, "searchText").toLowerCase(java.util.Locale.ROOT) : "";
        boolean hideSoldOut = body.has("hideSoldOut") && body.get("hideSoldOut").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if ("MANUFACTURER".equals(str(item, "itemType"))) continue;
            if (hideSoldOut && item.get("itemsAvailable").getAsInt() == 0) continue;
            JsonObject store = stores.get(str(item, "storeId"));
            String names = (str(item.getAsJsonObject("information"), "name") + " "
                + (store == null ? "" : str(store, "storeName"))).toLowerCase(java.util.Locale.ROOT);
            if (!text.isEmpty() && !names.contains(text)) continue;
            JsonObject information = item.getAsJsonObject("information");
            if (!anyOf(body, "categories", information.get("itemCategory"))) continue;
            if (!anyOf(body, "dietTypes", information.get("dietCategories"))) continue;
            if (!pickupFits(body, item)) continue;
            found.add(item);
        }
        String sort = body.has("sortOrder") ? str(body, "sortOrder") : "RELEVANCE";
        if ("DISTANCE".equals(sort)) {
            found.sort(java.util.Comparator.comparingDouble(i -> i.get("distance").getAsDouble()));
        } else if ("PRICE".equals(sort)) {
            found.sort(java.util.Comparator.comparingInt(
                i -> i.getAsJsonObject("information").getAsJsonObject("displayPrice").get("minorUnits").getAsInt()));
        } else if ("RATING".equals(sort)) {
            found.sort(java.util.Comparator.comparingDouble(i -> {
                JsonObject rating = i.getAsJsonObject("information").getAsJsonObject("averageOverallRating");
                return rating == null ? 0.0 : -rating.get("rating").getAsDouble();
            }));
        }
        int page = body.get("page").getAsInt();
        int size = body.get("pageSize").getAsInt();
        int from = Math.min((page - 1) * size, found.size());
        JsonArray list = new JsonArray();
        for (JsonObject item : found.subList(from, Math.min(from + size, found.size()))) list.add(withStore(item));
        JsonObject answer = new JsonObject();
        answer.add("items", list);
        answer.addProperty("totalResults", found.size());
        return answer;
    }

    /**
     * True when the item's pickup starts on one of the request's pickupDates ("yyyy-MM-dd") and within its
     * time of day (UTC "HH:mm", pickupFrom inclusive, pickupTo exclusive); a criterion left out does not narrow.
     */
    private static boolean pickupFits(JsonObject body, JsonObject item) {
        String start = item.has("pickupInterval") ? str(item.getAsJsonObject("pickupInterval"), "intervalStart") : null;
        if (body.has("pickupDates") && !body.getAsJsonArray("pickupDates").isEmpty()
            && (start == null || !body.getAsJsonArray("pickupDates").contains(new com.google.gson.JsonPrimitive(start.substring(0, 10))))) {
            return false;
        }
        String from = str(body, "pickupFrom");
        String to = str(body, "pickupTo");
        if ((from != null || to != null) && start == null) return false;
        if (from != null && start.substring(11, 16).compareTo(from) < 0) return false;
        return to == null || start.substring(11, 16).compareTo(to) < 0;
    }

    /** True when the request's list [key] is missing or empty, or holds [value] or one of its elements. */
    private static boolean anyOf(JsonObject body, String key, com.google.gson.JsonElement value) {
        if (!body.has(key) || body.getAsJsonArray(key).isEmpty()) return true;
        if (value == null || value.isJsonNull()) return false;
        JsonArray wanted = body.getAsJsonArray(key);
        if (value.isJsonArray()) {
            for (com.google.gson.JsonElement element : value.getAsJsonArray()) {
                if (wanted.contains(element)) return true;
            }
            return false;
        }
        return wanted.contains(value);
    }

    /** The item as the app reads it: with its store. */
    private JsonObject withStore(JsonObject item) {
        JsonObject copy = item.deepCopy();
        JsonObject store = stores.get(str(item, "storeId"));
        if (store != null) copy.add("store", store);
        return copy;
    }

    /** The order as the app reads it: with the names of its item and store. */
    private JsonObject withNames(JsonObject order) {
        JsonObject copy = order.deepCopy();
        JsonObject item = items.get(str(order, "itemId"));
        JsonObject store = stores.get(str(order, "storeId"));
        if (item != null) copy.addProperty("itemName", str(item.getAsJsonObject("information"), "name"));
        if (store != null) {
            copy.addProperty("storeName", str(store, "storeName"));
            copy.addProperty("storeBranch", str(store, "branch"));
            if (store.has("storeLocation")) copy.add("pickupLocation", store.get("storeLocation"));
        }
        return copy;
    }

    private List<JsonObject> favourites() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (item.get("favorite").getAsBoolean()) list.add(item);
        }
        return list;
    }

    private JsonObject bucket(String filler, String title, List<JsonObject> content) {
        JsonObject bucket = new JsonObject();
        bucket.addProperty("fillerType", filler);
        if (title != null) bucket.addProperty("title", title);
        JsonArray list = new JsonArray();
        for (JsonObject item : content) list.add(withStore(item));
        bucket.add("items", list);
        return bucket;
    }

    private void setAvailable(JsonObject item, int available) {
        item.addProperty("itemsAvailable", available);
        item.addProperty("itemState", available == 0 ? "SOLD_OUT" : available <= 2 ? "FEW_LEFT" : "AVAILABLE");
    }

    private JsonObject createOrder(String itemId, int quantity) throws ApiError {
        JsonObject item = item(itemId);
        int available = item.get("itemsAvailable").getAsInt();
        if (quantity < 1 || quantity > available) throw new ApiError(409, "Only " + available + " left");
        setAvailable(item, available - quantity);
        orderCounter++;
        JsonObject price = item.getAsJsonObject("information").getAsJsonObject("displayPrice").deepCopy();
        price.addProperty("minorUnits", price.get("minorUnits").getAsInt() * quantity);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o-" + orderCounter);
        order.addProperty("itemId", itemId);
        order.addProperty("storeId", str(item, "storeId"));
        order.addProperty("orderType", "MANUFACTURER".equals(str(item, "itemType")) ? "MANUFACTURER" : "MAGIC_BAG");
        order.addProperty("state", "ACTIVE");
        order.addProperty("quantity", quantity);
        order.addProperty("timeOfPurchase", Instant.now().toString());
        if (item.has("pickupInterval")) order.add("pickupInterval", item.get("pickupInterval"));
        order.add("totalPrice", price);
        orders.put(str(order, "orderId"), order);
        return withNames(order);
    }

    /** The user cancels [order]: its bags go back on sale. */
    private void cancel(JsonObject order) {
        order.addProperty("state", "CANCELLED");
        order.addProperty("cancellingEntity", "USER");
        order.addProperty("cancelledOrRefundedAtUtc", Instant.now().toString());
        JsonObject item = items.get(str(order, "itemId"));
        if (item != null) setAvailable(item, item.get("itemsAvailable").getAsInt() + order.get("quantity").getAsInt());
    }

    /**
     * One open request per order: a second one answers the first's id. Asking to cancel an
     * active order cancels it at once.
     */
    private JsonObject supportRequest(JsonObject body) throws ApiError {
        String orderId = str(body, "orderId");
        JsonObject answer = new JsonObject();
        if (orderId != null) {
            for (Map.Entry<String, JsonObject> e : supportRequests.entrySet()) {
                if (orderId.equals(str(e.getValue(), "orderId"))) {
                    answer.addProperty("supportRequestState", "AUTO_REFUND_EXISTING_REQUESTS_FOR_RECEIPT_WAIT");
                    answer.addProperty("supportRequestId", e.getKey());
                    return answer;
                }
            }
        }
        String id = "sr-" + (supportRequests.size() + 1);
        supportRequests.put(id, body);
        answer.addProperty("supportRequestId", id);
        if (orderId != null && "CANCEL_ORDER".equals(str(body, "topic")) && "ACTIVE".equals(str(order(orderId), "state"))) {
            cancel(order(orderId));
            answer.addProperty("supportRequestState", "ORDER_CANCELLED");
        } else {
            answer.addProperty("supportRequestState", "CREATED");
        }
        return answer;
    }

    private JsonObject mePage() {
        int bags = 0;
        int saved = 0;
        String currency = null;
        for (JsonObject order : orders.values()) {
            // Bags collected: delivered parcels are no bags.
            if (!"REDEEMED".equals(str(order, "state")) || "MANUFACTURER".equals(str(order, "orderType"))) continue;
            bags += order.get("quantity").getAsInt();
            JsonObject item = items.get(str(order, "itemId"));
            JsonObject value = item == null ? null : item.getAsJsonObject("information").getAsJsonObject("displayValue");
            if (value != null) {
                saved += value.get("minorUnits").getAsInt() * order.get("quantity").getAsInt()
                    - order.getAsJsonObject("totalPrice").get("minorUnits").getAsInt();
                currency = str(value, "code");
            }
        }
        JsonObject money = new JsonObject();
        money.addProperty("code", currency == null ? "DKK" : currency);
        money.addProperty("minorUnits", saved);
        money.addProperty("decimals", 2);
        JsonObject impact = new JsonObject();
        impact.addProperty("magicBagCount", bags);
        impact.add("moneySaved", money);
        impact.addProperty("co2eSaved", bags * 2.7);
        JsonObject answer = new JsonObject();
        answer.add("userImpactResponse", impact);
        return answer;
    }

    private JsonObject orderHistory() {
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject order : orders.values()) {
            String time = str(order, "timeOfPurchase");
            if (time == null) continue;
            String key = time.substring(0, 7);
            JsonObject month = months.computeIfAbsent(key, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("year", Integer.parseInt(k.substring(0, 4)));
                o.addProperty("month", Integer.parseInt(k.substring(5, 7)));
                o.addProperty("magicBagCount", 0);
                o.add("orderList", new JsonArray());
                return o;
            });
            JsonObject row = withNames(order);
            // The history reads a picked-up bag as COLLECTED (its REDEEMED is a delivered parcel).
            if ("REDEEMED".equals(str(order, "state")) && !"MANUFACTURER".equals(str(order, "orderType"))) row.addProperty("state", "COLLECTED");
            month.getAsJsonArray("orderList").add(row);
            month.addProperty("magicBagCount", month.get("magicBagCount").getAsInt() + order.get("quantity").getAsInt());
        }
        JsonObject answer = new JsonObject();
        answer.add("months", gson.toJsonTree(new ArrayList<>(months.values())));
        return answer;
    }
}
