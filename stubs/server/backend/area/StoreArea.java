/*
 * Stand-in backend (see Backend), store browsing: categories (hdk/superClassify), the clicks on third-level
 * categories (store/recordClassify) and the recommended ones they reorder (store/queryClassify), goods lists filtered,
 * sorted and paged from the data's "goods" (hdk/itemlist, hdk/getKeywordItems), subjects and their goods (hdk/subject,
 * hdk/getSubjectItem) and themes by location (store/banner). Data: backend/data/store.json.
 */
package backend.area;

import backend.Area;
import backend.Backend;
import backend.Exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreArea implements Area {
    private final Map<String, Integer> clicks = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("/v4.0/hdk/superClassify", ex -> ex.ok(page(backend.items("categories"))));
        backend.route("/v4.0/store/recordClassify", ex -> {
            String name3 = ex.param("name3");
            if (name3 == null || name3.isEmpty()) {
                ex.fail(400, "name3 missing");
                return;
            }
            JsonObject answer = new JsonObject();
            synchronized (clicks) {
                answer.addProperty("count", clicks.merge(ex.param("cid") + "/" + name3, 1, Integer::sum));
            }
            ex.ok(answer);
        });
        backend.route("/v4.0/store/queryClassify", ex -> {
            String cid = ex.param("cid");
            List<JsonObject> leaves = new ArrayList<>();
            for (JsonElement c : backend.items("categories")) {
                JsonObject cat = c.getAsJsonObject();
                if (!cat.get("cid").getAsString().equals(cid)) {
                    continue;
                }
                for (JsonElement two : cat.getAsJsonArray("data")) {
                    for (JsonElement three : two.getAsJsonObject().getAsJsonArray("data")) {
                        JsonObject leaf = new JsonObject();
                        leaf.addProperty("cid", cat.get("cid").getAsInt());
                        leaf.add("name1", cat.get("name"));
                        leaf.add("name2", two.getAsJsonObject().get("name"));
                        leaf.add("name3", three.getAsJsonObject().get("name"));
                        leaf.add("image", three.getAsJsonObject().get("image"));
                        leaves.add(leaf);
                    }
                }
            }
            synchronized (clicks) {
                leaves.sort(Comparator.comparingInt(l -> -clicks.getOrDefault(cid + "/" + l.get("name3").getAsString(), 0)));
            }
            ex.ok(page(toArray(leaves)));
        });
        backend.route("/v4.0/hdk/itemlist", ex -> {
            JsonObject answer = page(ex.page(goods(backend, ex, null)));
            answer.addProperty("min_id", ex.intParam("currPage", 1) + 1);
            ex.ok(answer);
        });
        backend.route("/v4.0/hdk/getKeywordItems", ex -> ex.ok(page(ex.page(goods(backend, ex, ex.param("keyword"))))));
        backend.route("/v4.0/hdk/subject", ex -> ex.ok(page(backend.items("subjects"))));
        backend.route("/v4.0/hdk/getSubjectItem", ex -> {
            Set<Long> ids = new HashSet<>();
            for (JsonElement s : backend.items("subjects")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(ex.param("id"))) {
                    for (JsonElement id : s.getAsJsonObject().getAsJsonArray("items")) {
                        ids.add(id.getAsLong());
                    }
                }
            }
            JsonArray found = new JsonArray();
            for (JsonElement g : backend.items("goods")) {
                if (ids.contains(g.getAsJsonObject().get("itemid").getAsLong())) {
                    found.add(g);
                }
            }
            ex.ok(page(found));
        });
        backend.route("/v4.0/store/banner", ex -> {
            String location = ex.param("location");
            Set<String> wanted = new HashSet<>(Arrays.asList(location == null ? new String[0] : location.split(",")));
            JsonArray found = new JsonArray();
            for (JsonElement t : backend.items("themes")) {
                if (wanted.contains(t.getAsJsonObject().get("location").getAsString())) {
                    found.add(t);
                }
            }
            ex.ok(page(found));
        });
    }

    /** The goods that the request's filters keep (cid, nav, price/sale/coupon ranges, keyword), in its sort order. */
    private static JsonArray goods(Backend backend, Exchange ex, String keyword) {
        List<JsonObject> kept = new ArrayList<>();
        int cid = ex.intParam("cid", 0);
        String nav = ex.param("nav");
        for (JsonElement e : backend.items("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cid > 0 && g.get("fqcat").getAsInt() != cid) continue;
            if (nav != null && !g.getAsJsonArray("nav").contains(new JsonPrimitive(Integer.parseInt(nav)))) continue;
            if (keyword != null && !keyword.isEmpty() && !g.get("itemtitle").getAsString().contains(keyword)) continue;
            if (!within(ex, "price", g.get("itemendprice").getAsDouble())) continue;
            if (!within(ex, "sale", g.get("itemsale").getAsDouble())) continue;
            if (!within(ex, "coupon", g.get("couponmoney").getAsDouble())) continue;
            kept.add(g);
        }
        Comparator<JsonObject> order = order(ex.intParam("sort", 0));
        if (order != null) {
            kept.sort(order);
        }
        return toArray(kept);
    }

    /** min <= value, and value < max unless max is absent or negative. */
    private static boolean within(Exchange ex, String name, double value) {
        String min = ex.param(name + "_min");
        String max = ex.param(name + "_max");
        if (min != null && value < Double.parseDouble(min)) return false;
        return max == null || Double.parseDouble(max) < 0 || value < Double.parseDouble(max);
    }

    /**
     * The list's sort codes: 0 as stored; 1/2 final price up/down; 3/6 coupon down/up; 4/9 sales down, 7 up;
     * 5/8 commission rate down/up; 10 newest first; 11 sales of the last two hours down.
     */
    private static Comparator<JsonObject> order(int sort) {
        switch (sort) {
            case 1: return by("itemendprice");
            case 2: return by("itemendprice").reversed();
            case 3: return by("couponmoney").reversed();
            case 6: return by("couponmoney");
            case 4: case 9: return by("itemsale").reversed();
            case 7: return by("itemsale");
            case 5: return by("tkrates").reversed();
            case 8: return by("tkrates");
            case 10: return by("itemid").reversed();
            case 11: return by("itemsale2").reversed();
            default: return null;
        }
    }

    private static Comparator<JsonObject> by(String key) {
        return Comparator.comparingDouble(g -> g.get(key).getAsDouble());
    }

    private static JsonObject page(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("page", items);
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
