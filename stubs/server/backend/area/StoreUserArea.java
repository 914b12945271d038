/*
 * Stand-in backend (see Backend), store: goods detail (hdk/itemDetail, hdk/getSimilarInfo), keyword search
 * (hdk/search, paged by the min_id cursor), the user's goods records (store/goodDetailUserStatus, store/goodsRecord,
 * store/queryGoodRecord), coin rewards (coins/getCoins) and the store user (user/registerThird, user/info).
 * Goods are the data's "goods" and "store2_goods"; users start from "store2_users". The user is the one whose token
 * (the user id the login answered, sent by HttpRequest as header "token") comes with the request. Records, coins and
 * new users live in memory.
 */
package backend.area;

import backend.Area;
import backend.Backend;
import backend.Exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StoreUserArea implements Area {
    /** Coins each reward type gives: 2 daily sign-in, 3 coupon claimed, 8 detail scrolled. */
    private static final Map<String, Integer> REWARDS = new HashMap<>();

    static {
        REWARDS.put("2", 10);
        REWARDS.put("3", 5);
        REWARDS.put("8", 2);
    }

    /** One user: the data's fields plus what the app changed. */
    public static class User {
        public long id;
        public String openId, name, photo;
        public long recommendId1;
        public int balance;
        /** Rewards taken, as "type:ext" → day (yyMMdd) and coins. */
        public final Map<String, String[]> rewards = new LinkedHashMap<>();
        /** Goods records by type (1 collection, 2 history), newest first. */
        public final Map<Integer, List<JsonObject>> records = new HashMap<>();
    }

    private Backend backend;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.items("store2_users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("user_id").getAsLong();
            u.openId = o.get("open_id").getAsString();
            u.name = o.get("name").getAsString();
            u.photo = o.get("photo").getAsString();
            u.recommendId1 = o.get("recommend_id1").getAsLong();
            u.balance = o.get("coins").getAsInt();
            users.put(u.id, u);
            nextId = Math.max(nextId, u.id + 1);
        }
        backend.route("/v4.0/hdk/itemDetail", ex -> {
            JsonObject item = item(ex.param("itemid"));
            if (item == null) {
                ex.fail(404, "no item " + ex.param("itemid"));
                return;
            }
            JsonObject data = new JsonObject();
            data.add("itemDetail", item);
            ex.ok(data);
        });
        backend.route("/v4.0/hdk/getSimilarInfo", ex -> {
            JsonObject item = item(ex.param("itemid"));
            JsonArray page = new JsonArray();
            for (JsonObject g : goods()) {
                if (item != null && g != item && g.get("fqcat").getAsInt() == item.get("fqcat").getAsInt()) {
                    page.add(g);
                }
            }
            ex.ok(pageOf(page));
        });
        backend.route("/v4.0/hdk/search", this::search);
        backend.route("/v4.0/store/goodDetailUserStatus", ex -> {
            User u = user(ex);
            JsonObject data = new JsonObject();
            String id = ex.param("itemid");
            data.addProperty("isCollection", u != null && find(records(u, 1), id) >= 0);
            data.addProperty("isCoupon", u != null && u.rewards.containsKey("3:" + id));
            ex.ok(data);
        });
        backend.route("/v4.0/store/goodsRecord", this::goodsRecord);
        backend.route("/v4.0/store/queryGoodRecord", ex -> {
            User u = user(ex);
            if (u == null) {
                ex.fail(401, "not logged in");
                return;
            }
            JsonArray all = new JsonArray();
            for (JsonObject good : records(u, ex.intParam("type", 1))) {
                // Stored as a row: the description URL under its column name, the images as JSON text.
                JsonObject row = good.deepCopy();
                row.add("taobao_desc_url", row.remove("taobaoDescUrl"));
                row.addProperty("images", String.valueOf(good.get("images")));
                all.add(row);
            }
            ex.ok(pageOf(ex.page(all)));
        });
        backend.route("/v4.0/coins/getCoins", this::getCoins);
        backend.route("/v4.0/user/registerThird", ex -> {
            String openId = ex.param("open_id");
            if (openId == null || openId.isEmpty()) {
                ex.fail(400, "open_id missing");
                return;
            }
            User found = create(openId, ex.param("name"));
            found.photo = ex.param("photo");
            JsonObject data = new JsonObject();
            data.addProperty("user_id", found.id);
            ex.ok(data);
        });
        backend.route("/v4.0/user/info", ex -> {
            User u = user(ex);
            if (u == null) {
                ex.fail(401, "not logged in");
                return;
            }
            String today = day(), month = today.substring(0, 4);
            int coinsDay = 0, coinsMonth = 0;
            synchronized (u) {
                for (String[] taken : u.rewards.values()) {
                    coinsDay += taken[0].equals(today) ? Integer.parseInt(taken[1]) : 0;
                    coinsMonth += taken[0].startsWith(month) ? Integer.parseInt(taken[1]) : 0;
                }
            }
            int unread = 0;
            for (JsonElement m : backend.items("messages")) {
                JsonObject o = m.getAsJsonObject();
                if (o.has("user_id") && o.get("user_id").getAsLong() == u.id && o.get("status").getAsInt() != 2) {
                    unread++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("name", u.name);
            data.addProperty("photo", u.photo);
            data.addProperty("coinsDay", coinsDay);
            data.addProperty("coinsMonth", coinsMonth);
            data.addProperty("coinsBalance", u.balance);
            data.addProperty("messageCount", unread);
            data.addProperty("sign", u.rewards.containsKey("2:" + today));
            data.addProperty("recommend_id1", u.recommendId1);
            ex.ok(data);
        });
    }

    /** The user of this open id, made on its first login; the name is the one the login gave last. */
    public User create(String openId, String name) {
        synchronized (users) {
            for (User u : users.values()) {
                if (openId.equals(u.openId)) {
                    u.name = name;
                    return u;
                }
            }
            User u = new User();
            u.id = nextId++;
            u.openId = openId;
            u.name = name;
            u.photo = "";
            users.put(u.id, u);
            return u;
        }
    }

    /** The user of this token (the user id as text), or null. */
    public User user(String token) {
        try {
            synchronized (users) {
                return users.get(Long.parseLong(token));
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User user(Exchange ex) {
        return user(ex.header("token"));
    }

    private List<JsonObject> goods() {
        List<JsonObject> all = new ArrayList<>();
        for (String key : new String[]{"goods", "store2_goods"}) {
            for (JsonElement e : backend.items(key)) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    private JsonObject item(String id) {
        for (JsonObject g : goods()) {
            if (g.get("itemid").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject pageOf(JsonArray page) {
        JsonObject data = new JsonObject();
        data.add("page", page);
        return data;
    }

    /** Titles holding the keyword, sorted by the sort code, 10 a page; min_id is the page and comes back as the next. */
    private void search(Exchange ex) throws IOException {
        String keyword = ex.param("keyword") == null ? "" : ex.param("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (!keyword.isEmpty() && (g.get("itemtitle").getAsString().contains(keyword)
                    || g.get("itemshorttitle").getAsString().contains(keyword))) {
                found.add(g);
            }
        }
        Comparator<JsonObject> order = null;
        switch (ex.intParam("sort", 0)) {
            case 1: order = by("itemid").reversed(); break;              // newest
            case 2: order = by("itemsale").reversed(); break;            // sales, most first
            case 3: order = by("itemsale"); break;
            case 4: order = by("itemendprice"); break;                   // price after coupon, lowest first
            case 5: order = by("itemendprice").reversed(); break;
            case 6: order = by("couponmoney").reversed(); break;         // largest coupon first
            default: break;
        }
        if (order != null) {
            found.sort(order);
        }
        int page = Math.max(ex.intParam("min_id", 1), 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i < found.size() && i < page * 10; i++) {
            items.add(found.get(i));
        }
        JsonObject data = pageOf(items);
        data.addProperty("min_id", page + 1);
        data.addProperty("tb_p", Math.max(ex.intParam("tb_p", 1), 1) + 1);
        ex.ok(data);
    }

    private static Comparator<JsonObject> by(String field) {
        return Comparator.comparingDouble(g -> g.get(field).getAsDouble());
    }

    private List<JsonObject> records(User u, int type) {
        return u.records.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private static int find(List<JsonObject> list, String itemId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("itemid").getAsString().equals(itemId)) {
                return i;
            }
        }
        return -1;
    }

    /** type 1 collection / 2 history; status 1 adds (to the front, once), -1 removes; good is the item's JSON. */
    private void goodsRecord(Exchange ex) throws IOException {
        User u = user(ex);
        if (u == null) {
            ex.fail(401, "not logged in");
            return;
        }
        int type = ex.intParam("type", 0), status = ex.intParam("status", 0);
        JsonObject good;
        try {
            good = new JsonParser().parse(ex.param("good")).getAsJsonObject();
        } catch (RuntimeException e) {
            ex.fail(400, "good is not an item");
            return;
        }
        if ((type != 1 && type != 2) || (status != 1 && status != -1) || !good.has("itemid")) {
            ex.fail(400, "bad record");
            return;
        }
        synchronized (u) {
            List<JsonObject> list = records(u, type);
            int at = find(list, good.get("itemid").getAsString());
            if (at >= 0) {
                list.remove(at);
            } else if (status == -1) {
                ex.fail(404, "no such record");
                return;
            }
            if (status == 1) {
                list.add(0, good);
            }
        }
        ex.ok(new JsonObject());
    }

    /** Each reward once: sign-in once a day (ext = yyMMdd), coupon and scroll once an item (ext = itemid). */
    private void getCoins(Exchange ex) throws IOException {
        User u = user(ex);
        if (u == null) {
            ex.fail(401, "not logged in");
            return;
        }
        String type = ex.param("type_id"), ext = ex.param("ext");
        Integer coins = REWARDS.get(type);
        if (coins == null || ext == null || ext.isEmpty()) {
            ex.fail(400, "no such reward");
            return;
        }
        synchronized (u) {
            if (u.rewards.containsKey(type + ":" + ext)) {
                ex.fail(409, "already rewarded");
                return;
            }
            u.rewards.put(type + ":" + ext, new String[]{day(), String.valueOf(coins)});
            u.balance += coins;
        }
        JsonObject data = new JsonObject();
        data.addProperty("coins", coins);
        ex.ok(data);
    }

    private static String day() {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }
}
