/*
 * Stand-in backend (see Backend), the user centre (com.zenraria.user): invite code, Alipay binding, invite posters
 * and friends, wallet, coin and withdraw records, withdrawal, help and messages. The user is the store user
 * (StoreUserArea) whose token (the user id, header "token") comes with the request; without one the user endpoints
 * answer 401. The coin balance is that user's; the rest of the state starts from the data's "userCentre.users" (or
 * empty) and lives in memory; messages are the data's "messages" of that user. A withdrawal lowers the balance and
 * adds a withdraw and a coin record; an accepted invite code rewards coins with a coin record, makes the user a direct
 * friend of the code's owner and an indirect one of the owner's inviter, and sets the store account's recommendId1.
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserArea implements Area {
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private JsonObject config;
    private Backend backend;

    /** One user endpoint: the request and the state of its user. */
    private interface UserRoute {
        void handle(Exchange ex, JsonObject user, StoreUserArea.User account) throws IOException;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        config = backend.data().getAsJsonObject("userCentre");
        on(backend, "/v4.0/user/recomend", (ex, user, account) -> {
            JsonObject owner = owner(ex.param("code") == null ? "" : ex.param("code").trim());
            if (owner == null || owner == user) {
                ex.fail(400, "邀请码无效");
            } else if (user.has("recommender")) {
                ex.fail(400, "已填写过邀请码");
            } else {
                user.addProperty("recommender", owner.get("code").getAsString());
                friend(owner, 1, account.name);
                if (owner.has("recommender")) {
                    friend(owner(owner.get("recommender").getAsString()), 2, account.name);
                }
                account.recommendId1 = owner.get("user_id").getAsLong();
                reward(user, account, "填写邀请码", config.get("coinsPerReward").getAsInt());
                send(ex, "邀请码填写成功", null);
            }
        });
        on(backend, "/v4.0/user/alipay", (ex, user, account) -> {
            String name = ex.param("name"), nick = ex.param("nick");
            if (empty(name) || empty(nick)) {
                ex.fail(400, "支付宝账号和昵称不能为空");
                return;
            }
            JsonObject alipay = new JsonObject();
            alipay.addProperty("name", name);
            alipay.addProperty("nick", nick);
            user.add("alipay", alipay);
            send(ex, "绑定成功", null);
        });
        on(backend, "/v4.0/user/alipayInfo", (ex, user, account) -> send(ex, "ok", user.get("alipay")));
        on(backend, "/v4.0/user/friends", (ex, user, account) -> {
            JsonObject info = new JsonObject();
            info.addProperty("code", user.get("code").getAsString());
            info.addProperty("share_images", config.get("posters").getAsString());
            info.addProperty("share_url", config.get("shareUrl").getAsString() + "?code=" + user.get("code").getAsString()
                    + "&product=" + ex.param("product_id"));
            send(ex, "ok", info);
        });
        on(backend, "/v4.0/user/friendsRecord", (ex, user, account) -> {
            JsonArray all = new JsonArray();
            int coins = 0;
            for (JsonElement f : user.getAsJsonArray("friends")) {
                if (f.getAsJsonObject().get("type").getAsString().equals(ex.param("type"))) {
                    all.add(f);
                }
                coins += f.getAsJsonObject().get("total_coins").getAsInt();
            }
            // one header for both tabs: the count and coins of all friends
            JsonObject answer = new JsonObject();
            answer.add("page", ex.page(all));
            answer.addProperty("count", user.getAsJsonArray("friends").size());
            answer.addProperty("coins", coins);
            send(ex, "ok", answer);
        });
        on(backend, "/v4.0/coins/myCoins", (ex, user, account) -> {
            JsonObject wallet = new JsonObject();
            synchronized (account) {
                wallet.addProperty("coinsBalance", account.balance);
            }
            wallet.add("coinsTotal", user.get("coinsTotal"));
            wallet.add("withdrawTotal", user.get("withdrawTotal"));
            wallet.add("k", config.get("k"));
            send(ex, "ok", wallet);
        });
        on(backend, "/v4.0/coins/coinsRecord", (ex, user, account) -> send(ex, "ok", page(ex, user.getAsJsonArray("coinRecords"))));
        on(backend, "/v4.0/coins/withdrawRecord", (ex, user, account) -> send(ex, "ok", page(ex, user.getAsJsonArray("withdrawRecords"))));
        on(backend, "/v4.0/coins/withdraw", (ex, user, account) -> {
            int amount = ex.intParam("amount", 0);
            double k = config.get("k").getAsDouble();
            int coins = (int) (amount * 10000.0 / k) + (amount == 1 ? 100 : 0);
            if (empty(user.getAsJsonObject("alipay").get("name").getAsString())) {
                ex.fail(400, "请先绑定支付宝");
            } else if (amount <= 0) {
                ex.fail(400, "提现金额无效");
            } else if (!reward(user, account, "提现", -coins)) {
                ex.fail(400, "金币不足");
            } else {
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
        on(backend, "/v4.0/message/query", (ex, user, account) -> send(ex, "ok", page(ex, messages(account))));
        on(backend, "/v4.0/message/status", (ex, user, account) -> {
            int changed = 0;
            for (JsonElement m : messages(account)) {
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
        backend.route("/v4.0/company/helpList", ex -> {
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
        backend.route("/v4.0/company/helpDetail", ex -> {
            for (JsonElement h : config.getAsJsonArray("help")) {
                if (h.getAsJsonObject().get("id").getAsString().equals(ex.param("id"))) {
                    send(ex, "ok", h);
                    return;
                }
            }
            // no such entry: an error code and an entry without content
            ex.send(200, ex.envelope(404, "no help entry " + ex.param("id"), new JsonObject()));
        });
    }

    /** Adds a user endpoint that runs alone (the state is shared by the server's threads); no known token: 401. */
    private void on(Backend backend, String path, UserRoute route) {
        backend.route(path, ex -> {
            StoreUserArea.User account = backend.area(StoreUserArea.class).user(ex.header("token"));
            if (account == null) {
                ex.fail(401, "请先登录");
                return;
            }
            synchronized (this) {
                route.handle(ex, user(account.id), account);
            }
        });
    }

    /** Forgets what the app changed: every user starts again from the data. */
    public synchronized void reset() {
        users.clear();
    }

    /** The user-centre state of this user id, made from the data (or empty) on first use. */
    public synchronized JsonObject user(long id) {
        JsonObject user = users.get(id);
        if (user == null) {
            for (JsonElement u : config.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("user_id").getAsLong() == id) {
                    user = u.getAsJsonObject().deepCopy();
                }
            }
            if (user == null) {
                user = new JsonParser().parse("{\"coinsTotal\": 0, \"withdrawTotal\": 0, \"alipay\": {\"name\": \"\", \"nick\": \"\"},"
                        + " \"coinRecords\": [], \"withdrawRecords\": [], \"friends\": []}").getAsJsonObject();
                user.addProperty("user_id", id);
                user.addProperty("code", Long.toString(id * 7919, 36).toUpperCase());
            }
            users.put(id, user);
        }
        return user;
    }

    /** The user whose invite code this is (any case), or null. */
    private JsonObject owner(String code) {
        for (JsonElement u : config.getAsJsonArray("users")) {
            user(u.getAsJsonObject().get("user_id").getAsLong());
        }
        for (JsonObject u : users.values()) {
            if (u.get("code").getAsString().equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a friend of this type (1 direct, 2 indirect) who has brought no coins yet. */
    private static void friend(JsonObject user, int type, String name) {
        JsonObject friend = new JsonObject();
        friend.addProperty("type", type);
        friend.addProperty("name", name);
        friend.addProperty("total_coins", 0);
        friend.addProperty("time", now());
        user.getAsJsonArray("friends").add(friend);
    }

    /** Adds coins (negative: takes them, if the balance has them) with a coin record; false when it has not. */
    private boolean reward(JsonObject user, StoreUserArea.User account, String name, int coins) {
        int balance;
        synchronized (account) {
            if (account.balance + coins < 0) {
                return false;
            }
            balance = account.balance += coins;
        }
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
        return true;
    }

    /** The data's messages of this user. */
    private JsonArray messages(StoreUserArea.User account) {
        JsonArray mine = new JsonArray();
        for (JsonElement m : backend.items("messages")) {
            if (m.getAsJsonObject().has("user_id") && m.getAsJsonObject().get("user_id").getAsLong() == account.id) {
                mine.add(m);
            }
        }
        return mine;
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
