/*
 * Part of the stand-in for the app's content server (see StubServer), for runs and tests on this
 * machine: the answers to the AppAPI paths. Catalogue data comes from stubs/api/data.json; users,
 * bookmarks, downloads and subscriptions are kept in memory. Every answer is
 * {"status":..,"message":"..","result":[..]}; refusals use status 400/401 so the app shows the message.
 */
package stubapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Api {

    /** Bookmark/download type codes and the data.json list each one names. */
    private static final String[][] TYPES = {{"1", "episodes"}, {"2", "movies"}, {"3", "sports"},
            {"5", "channels"}, {"6", "news"}, {"7", "live_tv"}, {"8", "kids"}};

    private static final Comparator<JsonObject> LATEST = Comparator.comparing((JsonObject o) -> str(o, "created_at")).reversed();
    private static final Comparator<JsonObject> POPULAR = Comparator.comparingLong((JsonObject o) -> num(o, "view")).reversed();
    private static final Comparator<JsonObject> TOP_PICK = Comparator.comparingDouble((JsonObject o) -> dbl(o, "rating")).reversed();
    private static final Comparator<JsonObject> BY_ID = Comparator.comparingLong((JsonObject o) -> num(o, "id"));

    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> bookmarks = new ArrayList<>();
    private final List<JsonObject> downloads = new ArrayList<>();
    private final List<JsonObject> transactions = new ArrayList<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    Api(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
    }

    /** The JSON answer for /api/name, or null for a path this server does not serve. */
    synchronized String call(String name, Map<String, String> form, String token, boolean multipart, String mediaBase) {
        JsonObject answer = multipart ? fail(400, "Multipart requests are not served here") : route(name, form, token);
        if (answer == null) {
            return null;
        }
        return new Gson().toJson(withMediaBase(answer, mediaBase));
    }

    private JsonObject route(String name, Map<String, String> f, String token) {
        String viewer = viewer(f, token);
        switch (name) {
            // account
            case "registration": return registration(f);
            case "login": return login(f);
            case "forgotpassword": return forgotPassword(f);
            case "profile": return profile(token);
            case "update_profile": return updateProfile(f, token);
            case "change_password": return changePassword(f, token);
            case "check_user": return checkUser(f);
            case "add_transaction": return addTransaction(f);
            case "get_subscription": return ok("Subscription plans", rows("plans", null, BY_ID, null));
            case "general_setting": return ok("General settings", rows("settings", null, null, null));
            // categories and languages, by the type code the screen sends
            case "get_category": return ok("Categories", rows("categories", hasType(f.get("type")), BY_ID, null));
            case "get_language": return ok("Languages", rows("languages", hasType(f.get("type")), BY_ID, null));
            // movies
            case "latest_movie": return ok("Latest movies", rows("movies", null, LATEST, viewer));
            case "popular_movie": return ok("Popular movies", rows("movies", null, POPULAR, viewer));
            case "top_pick_for_you_movie": return ok("Top picks", rows("movies", null, TOP_PICK, viewer));
            case "premium_movies": return ok("Premium movies", rows("movies", eq("is_premium", "1"), LATEST, viewer));
            case "movie_by_category": return ok("Movies", rows("movies",
                    eq("category_id", f.get("category_id")).and(o -> !str(o, "id").equals(f.get("movie_id"))), LATEST, viewer));
            case "movie_by_language": return ok("Movies", rows("movies", eq("language_id", f.get("language_id")), LATEST, viewer));
            case "movie_detail": return detail("movies", f.get("id"), viewer, "Movie");
            // TV shows
            case "new_tv_show":
            case "latest_series": return ok("Latest shows", rows("series", null, LATEST, viewer));
            case "popular_tv_show": return ok("Popular shows", rows("series", null, POPULAR, viewer));
            case "top_pick_for_you_series": return ok("Top picks", rows("series", null, TOP_PICK, viewer));
            case "premium_series": return ok("Premium shows", rows("series", eq("is_premium", "1"), LATEST, viewer));
            case "series_by_category": return ok("Shows", rows("series", eq("category_id", f.get("category_id")), LATEST, viewer));
            case "series_by_language": return ok("Shows", rows("series", eq("language_id", f.get("language_id")), LATEST, viewer));
            case "series_detail": return seriesDetail(f.get("id"), viewer);
            case "get_episode_by_sesion": return ok("Episodes", rows("episodes",
                    eq("tv_serial_id", f.get("tv_serial_id")).and(eq("session_id", f.get("session_id"))), BY_ID, viewer));
            case "searchAll": return search(f.get("name"), viewer);
            case "topSearch": return ok("Top searches", rows("series", null, POPULAR, viewer));
            // live TV
            case "latest_live_tv": return ok("Latest live TV", rows("live_tv", null, LATEST, viewer));
            case "popular_live_tv": return ok("Popular live TV", rows("live_tv", null, POPULAR, viewer));
            case "live_tv_by_category": return ok("Live TV", rows("live_tv", eq("category_id", f.get("category_id")), LATEST, viewer));
            case "live_tv_by_language": return ok("Live TV", rows("live_tv", eq("language_id", f.get("language_id")), LATEST, viewer));
            case "detail_live_tv": return detail("live_tv", f.get("id"), viewer, "Live TV channel");
            // news, sports, channels
            case "live_news": return ok("News", rows("news", null, LATEST, viewer));
            case "live_news_detail": return detail("news", f.get("id"), viewer, "News");
            case "best_in_sports": return ok("Sports", rows("sports", null, POPULAR, viewer));
            case "sport_by_category": return ok("Sports", rows("sports", eq("category_id", f.get("category_id")), LATEST, viewer));
            case "sport_by_language": return ok("Sports", rows("sports", eq("language_id", f.get("language_id")), LATEST, viewer));
            case "sport_detail": return detail("sports", f.get("id"), viewer, "Sport");
            case "popular_channel": return ok("Channels", rows("channels", null, POPULAR, viewer));
            // kids
            case "kidsBanner": return ok("Kids banners", rows("kids", eq("_banner", "1"), BY_ID, viewer));
            case "top_pick_for_you_kids": return ok("Kids shows", rows("kids", null, TOP_PICK, viewer));
            case "kids_by_category": return ok("Kids shows", rows("kids", eq("category_id", f.get("category_id")), LATEST, viewer));
            case "kids_by_language": return ok("Kids shows", rows("kids", eq("language_id", f.get("language_id")), LATEST, viewer));
            case "kidsShowDetail": return detail("kids", f.get("id"), viewer, "Kids show");
            // home
            case "get_banner": return banners(viewer);
            case "upcoming": return ok("Upcoming", rows("upcoming", null,
                    Comparator.comparing((JsonObject o) -> str(o, "release_date")), viewer));
            // bookmarks and downloads
            case "bookmark": return bookmark(f);
            case "get_bookmark": return getBookmarks(f);
            case "remove_watchlist": return removeBookmark(f, token);
            case "download": return download(f);
            case "getdownload": return getDownloads(f);
            default: return null;
        }
    }

    // ---- account ----

    private JsonObject registration(Map<String, String> f) {
        String fullname = trim(f.get("fullname"));
        String email = trim(f.get("email"));
        String password = f.get("password") == null ? "" : f.get("password");
        if (fullname.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return fail(400, "Full name, email and password are required");
        }
        if (userByEmail(email) != null) {
            return fail(400, "Email already registered");
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", newId("user"));
        u.addProperty("fullname", fullname);
        u.addProperty("email", email);
        u.addProperty("mobile_number", trim(f.get("mobile_number")));
        u.addProperty("image", "media/user.png");
        u.addProperty("auth_token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("created_at", now());
        u.addProperty("_password", password);
        users.add(u);
        return ok("Registration successful", one(pub(u)));
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject u = userByEmail(trim(f.get("email")));
        if (u == null || !str(u, "_password").equals(f.get("password"))) {
            return fail(400, "Invalid email or password");
        }
        return ok("Login successful", one(pub(u)));
    }

    private JsonObject forgotPassword(Map<String, String> f) {
        String email = trim(f.get("email"));
        if (email.isEmpty()) {
            return fail(400, "Email is required");
        }
        if (userByEmail(email) == null) {
            return fail(400, "No account with this email");
        }
        return ok("Password reset request received for " + email, new JsonArray());
    }

    private JsonObject profile(String token) {
        JsonObject u = userByToken(token);
        return u == null ? fail(401, "Please login first") : ok("Profile", one(pub(u)));
    }

    private JsonObject updateProfile(Map<String, String> f, String token) {
        JsonObject u = userByToken(token);
        if (u == null) {
            return fail(401, "Please login first");
        }
        String email = trim(f.get("email"));
        if (!email.isEmpty()) {
            JsonObject other = userByEmail(email);
            if (other != null && other != u) {
                return fail(400, "Email already registered");
            }
            u.addProperty("email", email);
        }
        if (!trim(f.get("fullname")).isEmpty()) {
            u.addProperty("fullname", trim(f.get("fullname")));
        }
        if (f.get("mobile_number") != null) {
            u.addProperty("mobile_number", trim(f.get("mobile_number")));
        }
        return ok("Profile updated", one(pub(u)));
    }

    private JsonObject changePassword(Map<String, String> f, String token) {
        JsonObject u = userByToken(token);
        if (u == null) {
            return fail(401, "Please login first");
        }
        String password = f.get("password") == null ? "" : f.get("password");
        if (password.isEmpty()) {
            return fail(400, "Password is required");
        }
        u.addProperty("_password", password);
        return ok("Password changed", new JsonArray());
    }

    /** Whether the user holds a paid subscription that has not expired. */
    private JsonObject checkUser(Map<String, String> f) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            return fail(400, "User not found");
        }
        JsonObject paid = null;
        String now = now();
        for (JsonObject t : transactions) {
            if (str(t, "user_id").equals(str(u, "id")) && str(t, "expiry_date").compareTo(now) > 0) {
                paid = t;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("is_buy", paid == null ? "0" : "1");
        r.addProperty("trial_user", "0");
        return ok(paid == null ? "No active subscription" : "Active subscription", one(r));
    }

    private JsonObject addTransaction(Map<String, String> f) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            return fail(401, "Please login first");
        }
        JsonObject plan = find("plans", f.get("sub_id"));
        if (plan == null) {
            return fail(400, "Plan not found");
        }
        try {
            if (Double.parseDouble(trim(f.get("amount"))) != dbl(plan, "price")) {
                return fail(400, "Amount does not match the plan price");
            }
        } catch (NumberFormatException e) {
            return fail(400, "Amount does not match the plan price");
        }
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, (int) num(plan, "days"));
        JsonObject t = new JsonObject();
        t.addProperty("id", newId("transaction"));
        t.addProperty("user_id", str(u, "id"));
        t.addProperty("sub_id", str(plan, "id"));
        t.addProperty("amount", str(plan, "price"));
        t.addProperty("created_at", now());
        t.addProperty("expiry_date", format(expiry.getTime()));
        transactions.add(t);
        return ok("Subscription activated", new JsonArray());
    }

    // ---- catalogue ----

    private JsonObject detail(String kind, String id, String viewer, String what) {
        JsonObject o = find(kind, id);
        return o == null ? fail(400, what + " not found") : ok(what, one(item(kind, o, viewer)));
    }

    private JsonObject seriesDetail(String id, String viewer) {
        JsonObject s = find("series", id);
        if (s == null) {
            return fail(400, "Show not found");
        }
        JsonObject r = item("series", s, viewer);
        r.add("session", rows("seasons", eq("tv_serial_id", id), BY_ID, null));
        return ok("Show", one(r));
    }

    private JsonObject search(String name, String viewer) {
        String needle = trim(name).toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return fail(400, "Please enter a name");
        }
        JsonArray found = rows("series", o -> str(o, "name").toLowerCase(Locale.ROOT).contains(needle), POPULAR, viewer);
        return ok(found.size() > 0 ? "Search result" : "No data found", found);
    }

    /** Banners point at a movie (type "movie") or a show (type "tv") by type_id; id is the banner's own. */
    private JsonObject banners(String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject b : sorted("banners", null, BY_ID)) {
            String kind = "tv".equals(str(b, "type")) ? "series" : "movie".equals(str(b, "type")) ? "movies" : null;
            JsonObject target = find(kind, str(b, "type_id"));
            if (target != null) {
                JsonObject r = item(kind, target, viewer);
                r.addProperty("id", str(b, "id"));
                r.addProperty("type", str(b, "type"));
                r.addProperty("type_id", str(b, "type_id"));
                out.add(r);
            }
        }
        return ok("Banners", out);
    }

    // ---- bookmarks and downloads ----

    private JsonObject bookmark(Map<String, String> f) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            return fail(401, "Please login first");
        }
        String type = trim(f.get("type"));
        String typeId = trim(f.get("type_id"));
        if (kindOf(type) == null || find(kindOf(type), typeId) == null) {
            return fail(400, "Item not found");
        }
        for (JsonObject b : bookmarks) {
            if (str(b, "user_id").equals(str(u, "id")) && str(b, "type").equals(type) && str(b, "type_id").equals(typeId)) {
                bookmarks.remove(b);
                return ok("Removed from watchlist", new JsonArray());
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", newId("bookmark"));
        b.addProperty("user_id", str(u, "id"));
        b.addProperty("type", type);
        b.addProperty("type_id", typeId);
        b.addProperty("created_at", now());
        bookmarks.add(b);
        return ok("Added to watchlist", new JsonArray());
    }

    /** The user's bookmarks, newest first, each with the bookmarked item's name and images. */
    private JsonObject getBookmarks(Map<String, String> f) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            return fail(401, "Please login first");
        }
        JsonArray out = new JsonArray();
        for (int i = bookmarks.size() - 1; i >= 0; i--) {
            JsonObject b = bookmarks.get(i);
            if (str(b, "user_id").equals(str(u, "id"))) {
                out.add(joined(b, find(kindOf(str(b, "type")), str(b, "type_id"))));
            }
        }
        return ok(out.size() > 0 ? "Watchlist" : "No data found", out);
    }

    private JsonObject removeBookmark(Map<String, String> f, String token) {
        String id = trim(f.get("w_id"));
        if (id.isEmpty()) {
            return fail(400, "w_id is required");
        }
        JsonObject owner = userByToken(token);
        for (JsonObject b : bookmarks) {
            if (str(b, "id").equals(id)) {
                if (owner != null && !str(owner, "id").equals(str(b, "user_id"))) {
                    return fail(401, "Not your watchlist entry");
                }
                bookmarks.remove(b);
                return ok("Removed from watchlist", new JsonArray());
            }
        }
        return fail(400, "Watchlist entry not found");
    }

    private JsonObject download(Map<String, String> f) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            return fail(401, "Please login first");
        }
        String typeId = trim(f.get("type_id"));
        if (findDownloadable(trim(f.get("type")), typeId) == null) {
            return fail(400, "Item not found");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", newId("download"));
        d.addProperty("user_id", str(u, "id"));
        d.addProperty("type", trim(f.get("type")));
        d.addProperty("type_id", typeId);
        d.addProperty("created_at", now());
        downloads.add(d);
        return ok("Download recorded", new JsonArray());
    }

    private JsonObject getDownloads(Map<String, String> f) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            return fail(401, "Please login first");
        }
        JsonArray out = new JsonArray();
        for (int i = downloads.size() - 1; i >= 0; i--) {
            JsonObject d = downloads.get(i);
            if (str(d, "user_id").equals(str(u, "id"))) {
                out.add(joined(d, findDownloadable(str(d, "type"), str(d, "type_id"))));
            }
        }
        return ok(out.size() > 0 ? "Downloads" : "No data found", out);
    }

    /**
     * The item a download names. The episode screen sends its download with type "2", so when
     * the type's own list does not hold the id, the id is looked up in every list (ids are
     * unique across data.json).
     */
    private JsonObject findDownloadable(String type, String id) {
        JsonObject o = kindOf(type) == null ? null : find(kindOf(type), id);
        for (int i = 0; o == null && i < TYPES.length; i++) {
            o = find(TYPES[i][1], id);
        }
        return o;
    }

    /** A bookmark or download row with its item's name, description, image, series and category. */
    private static JsonObject joined(JsonObject entry, JsonObject target) {
        JsonObject r = entry.deepCopy();
        for (String key : new String[]{"name", "description", "image", "tv_serial_id", "category_id"}) {
            r.addProperty(key, target == null || !target.has(key) ? "" : str(target, key));
        }
        return r;
    }

    // ---- rows ----

    private JsonArray rows(String kind, Predicate<JsonObject> filter, Comparator<JsonObject> order, String viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted(kind, filter, order)) {
            out.add(item(kind, o, viewer));
        }
        return out;
    }

    private List<JsonObject> sorted(String kind, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (filter == null || filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        if (order != null) {
            list.sort(order);
        }
        return list;
    }

    /**
     * One item as the app reads it: internal "_" keys dropped, category_name and language_name
     * joined, the cast list filled in, and is_bookmark set for the asking user where the kind
     * can be bookmarked.
     */
    private JsonObject item(String kind, JsonObject o, String viewer) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                r.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (o.has("category_id")) {
            JsonObject c = find("categories", str(o, "category_id"));
            r.addProperty("category_name", c == null ? "" : str(c, "category_name"));
        }
        if (o.has("language_id")) {
            JsonObject l = find("languages", str(o, "language_id"));
            r.addProperty("language_name", l == null ? "" : str(l, "name"));
        }
        if (o.has("_actress")) {
            JsonArray cast = new JsonArray();
            for (JsonElement id : o.getAsJsonArray("_actress")) {
                JsonObject a = find("cast", id.getAsString());
                if (a != null) {
                    cast.add(a.deepCopy());
                }
            }
            r.add("actress", cast);
        }
        String type = typeOf(kind);
        if (type != null) {
            r.addProperty("is_bookmark", isBookmarked(viewer, type, str(o, "id")) ? "1" : "0");
        }
        return r;
    }

    private boolean isBookmarked(String userId, String type, String typeId) {
        for (JsonObject b : bookmarks) {
            if (str(b, "user_id").equals(userId) && str(b, "type").equals(type) && str(b, "type_id").equals(typeId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject find(String kind, String id) {
        if (kind == null || id == null || !data.has(kind)) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), "id").equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String kindOf(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return null;
    }

    private static String typeOf(String kind) {
        for (String[] t : TYPES) {
            if (t[1].equals(kind)) {
                return t[0];
            }
        }
        return null;
    }

    private static Predicate<JsonObject> eq(String key, String value) {
        return o -> value != null && str(o, key).equals(value.trim());
    }

    /** Categories and languages list the type codes they serve in "_types". */
    private static Predicate<JsonObject> hasType(String type) {
        return o -> o.getAsJsonArray("_types").contains(new JsonPrimitive(type == null ? "" : type.trim()));
    }

    // ---- users ----

    /** The user asking: the user_id field when it names a user, else the user of the auth token. */
    private String viewer(Map<String, String> f, String token) {
        JsonObject u = userById(f.get("user_id"));
        if (u == null) {
            u = userByToken(token);
        }
        return u == null ? "" : str(u, "id");
    }

    private JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (str(u, "id").equals(trim(id))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByToken(String token) {
        for (JsonObject u : users) {
            if (!trim(token).isEmpty() && str(u, "auth_token").equals(trim(token))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users) {
            if (str(u, "email").equalsIgnoreCase(trim(email))) {
                return u;
            }
        }
        return null;
    }

    /** Ids of stored rows count from 1 per kind (users 1, 2, ...; bookmarks 1, 2, ...). */
    private String newId(String kind) {
        int id = lastIds.getOrDefault(kind, 0) + 1;
        lastIds.put(kind, id);
        return String.valueOf(id);
    }

    private static JsonObject pub(JsonObject user) {
        JsonObject r = user.deepCopy();
        r.remove("_password");
        return r;
    }

    // ---- answers ----

    private static JsonObject ok(String message, JsonArray result) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 200);
        r.addProperty("message", message);
        r.add("result", result);
        return r;
    }

    private static JsonObject fail(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.add("result", new JsonArray());
        return r;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** data.json keeps media as relative paths ("media/m1.png"); answers carry full URLs. */
    private static JsonElement withMediaBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(withMediaBase(entry.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, withMediaBase(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d);
    }
}
