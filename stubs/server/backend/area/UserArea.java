/*
 * Stand-in backend (see Backend), the user centre (com.zenraria.user): invite code, Alipay binding, invite posters
 * and friends, wallet, coin and withdraw records, withdrawal, help and messages. Each user's state (from the data's
 * "userCentre.users", copied at start) is found by the request's "token" (header or param); a request without a known
 * token is the data's first user. A withdrawal lowers the balance and adds a withdraw and a coin record; an accepted
 * invite code rewards coins with a coin record.
 */
package backend.area;

import backend.Area;
import backend.Backend;
import backend.Exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserArea implements Area {
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private JsonObject config;

    @Override
    public void register(Backend backend) {
        config = backend.data().getAsJsonObject("userCentre");
        reset();
        on(backend, "/v4.0/user/recomend", ex -> {
            JsonObject user = user(ex);
            String code = ex.param("code");
            JsonObject owner = null;
            for (JsonObject u : users.values()) {
                if (u.get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                    owner = u;
                }
            }
            if (owner == null || owner == user) {
                ex.fail(400, "邀请码无效");
            } else if (user.has("recommender")) {
                ex.fail(400, "已填写过邀请码");
            } else {
                user.addProperty("recommender", owner.get("code").getAsString());
                reward(user, "填写邀请码", config.get("coinsPerReward").getAsInt());
                send(ex, "邀请码填写成功", null);
            }
        });
        on(backend, "/v4.0/user/alipay", ex -> {
            String name = ex.param("name"), nick = ex.param("nick");
            if (empty(name) || empty(nick)) {
                ex.fail(400, "支付宝账号和昵称不能为空");
                return;
            }
            JsonObject alipay = new JsonObject();
            alipay.addProperty("name", name);
            alipay.addProperty("nick", nick);
            user(ex).add("alipay", alipay);
            send(ex, "绑定成功", null);
        });
        on(backend, "/v4.0/user/alipayInfo", ex -> send(ex, "ok", user(ex).get("alipay")));
        on(backend, "/v4.0/user/friends", ex -> {
            JsonObject user = user(ex);
            JsonObject info = new JsonObject();
            info.addProperty("code", user.get("code").getAsString());
            info.addProperty("share_images", config.get("posters").getAsString());
            info.addProperty("share_url", config.get("shareUrl").getAsString() + "?code=" + user.get("code").getAsString()
                    + "&product=" + ex.param("product_id"));
            send(ex, "ok", info);
        });
        on(backend, "/v4.0/user/friendsRecord", ex -> {
            JsonArray all = new JsonArray();
            int coins = 0;
            for (JsonElement f : user(ex).getAsJsonArray("friends")) {
                if (f.getAsJsonObject().get("type").getAsString().equals(ex.param("type"))) {
                    all.add(f);
                    coins += f.getAsJsonObject().get("total_coins").getAsInt();
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("page", ex.page(all));
            answer.addProperty("count", all.size());
            answer.addProperty("coins", coins);
            send(ex, "ok", answer);
        });
        on(backend, "/v4.0/coins/myCoins", ex -> {
            JsonObject user = user(ex), wallet = new JsonObject();
            for (String key : new String[]{"coinsBalance", "coinsTotal", "withdrawTotal"}) {
                wallet.add(key, user.get(key));
            }
            wallet.add("k", config.get("k"));
            send(ex, "ok", wallet);
        });
        on(backend, "/v4.0/coins/coinsRecord", ex -> send(ex, "ok", page(ex, user(ex).getAsJsonArray("coinRecords"))));
        on(backend, "/v4.0/coins/withdrawRecord", ex -> send(ex, "ok", page(ex, user(ex).getAsJsonArray("withdrawRecords"))));
        on(backend, "/v4.0/coins/withdraw", ex -> {
            JsonObject user = user(ex);
            int amount = ex.intParam("amount", 0);
            double k = config.get("k").getAsDouble();
            int coins = (int) (amount * 10000.0 / k) + (amount == 1 ? 100 : 0);
            if (empty(user.getAsJsonObject("alipay").get("name").getAsString())) {
                ex.fail(400, "请先绑定支付宝");
            } else if (amount <= 0) {
                ex.fail(400, "提现金额无效");
            } else if (coins > user.get("coinsBalance").getAsInt()) {
                ex.fail(400, "金币不足");
            } else {
                reward(user, "提现", -coins);
                user.addProperty("withdrawTotal", user.get("withdrawTotal").getAsInt() + amount);
                JsonObject record = new JsonObject();
                record.addProperty("status", 0);
                record.addProperty("coins", coins);
                record.addProperty("amount", amount);
                record.addProperty("order_id", "");
                record.addProperty("k", k);
                record.addProperty("time", now());
                user.getAsJsonArray("withdrawRecords").add(record);
                send(ex, "提现申请已提交", null);
            }
        });
        on(backend, "/v4.0/company/helpList", ex -> {
            JsonArray list = new JsonArray();
            for (JsonElement h : config.getAsJsonArray("help")) {
                if (h.getAsJsonObject().get("position").getAsString().equals(ex.param("position"))) {
                    list.add(h);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("page", list);
            send(ex, "ok", answer);
        });
        on(backend, "/v4.0/company/helpDetail", ex -> {
            for (JsonElement h : config.getAsJsonArray("help")) {
                if (h.getAsJsonObject().get("id").getAsString().equals(ex.param("id"))) {
                    send(ex, "ok", h);
                    return;
                }
            }
            // no such entry: an error code and an entry without content
            ex.send(200, ex.envelope(404, "no help entry " + ex.param("id"), new JsonObject()));
        });
        on(backend, "/v4.0/message/query", ex -> send(ex, "ok", page(ex, user(ex).getAsJsonArray("messages"))));
        on(backend, "/v4.0/message/status", ex -> {
            int changed = 0;
            for (JsonElement m : user(ex).getAsJsonArray("messages")) {
                // message_id 0 marks every message
                if (ex.intParam("message_id", -1) == 0 || m.getAsJsonObject().get("id").getAsString().equals(ex.param("message_id"))) {
                    m.getAsJsonObject().addProperty("status", ex.intParam("status", 2));
                    changed++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("changed", changed);
            send(ex, "ok", answer);
        });
    }

    /** Adds an endpoint that runs alone: the state is shared by the server's threads. */
    private void on(Backend backend, String path, Backend.Route route) {
        backend.route(path, ex -> {
            synchronized (this) {
                route.handle(ex);
            }
        });
    }

    /** Puts every user back to the data's state. */
    public synchronized void reset() {
        users.clear();
        for (JsonElement u : config.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("token").getAsString(), u.getAsJsonObject().deepCopy());
        }
    }

    /** The state of the user a request is for (see the top). */
    public synchronized JsonObject user(Exchange ex) {
        String token = ex.header("token") != null ? ex.header("token") : ex.param("token");
        JsonObject user = users.get(token == null ? "" : token);
        return user != null ? user : users.values().iterator().next();
    }

    /** The user with this token (a test looks at its state). */
    public synchronized JsonObject user(String token) {
        return users.get(token);
    }

    private void reward(JsonObject user, String name, int coins) {
        int balance = user.get("coinsBalance").getAsInt() + coins;
        user.addProperty("coinsBalance", balance);
        if (coins > 0) {
            user.addProperty("coinsTotal", user.get("coinsTotal").getAsInt() + coins);
        }
        JsonObject record = new JsonObject();
        record.addProperty("status", 1);
        record.addProperty("name", name);
        record.addProperty("coins", coins);
        record.addProperty("balance", balance);
        record.addProperty("time", now());
        user.getAsJsonArray("coinRecords").add(record);
    }

    /** Newest first, the page that currPage and pageSize select. */
    private static JsonObject page(Exchange ex, JsonArray records) {
        JsonArray newest = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            newest.add(records.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("page", ex.page(newest));
        return answer;
    }

    private static void send(Exchange ex, String msg, Object data) throws IOException {
        ex.send(200, ex.envelope(200, msg, data));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
