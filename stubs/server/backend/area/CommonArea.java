/*
 * Stand-in backend (see Backend), shared base of the app: manage/config (per-product app config from the data's
 * "configs") and manage/sendEvent (counts each posted eventid in memory).
 */
package backend.area;

import backend.Area;
import backend.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class CommonArea implements Area {
    private final Map<String, Integer> events = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("/v4.0/manage/config", ex -> {
            String product = ex.param("product_id");
            for (JsonElement c : backend.items("configs")) {
                if (c.getAsJsonObject().get("product_id").getAsString().equals(product)) {
                    ex.ok(c);
                    return;
                }
            }
            ex.fail(404, "no config for product " + product);
        });
        backend.route("/v4.0/manage/sendEvent", ex -> {
            String id = ex.param("eventid");
            if (id == null || id.isEmpty()) {
                ex.fail(400, "eventid missing");
                return;
            }
            JsonObject answer = new JsonObject();
            synchronized (events) {
                events.merge(id, 1, Integer::sum);
                answer.addProperty("eventid", id);
                answer.addProperty("count", events.get(id));
            }
            ex.ok(answer);
        });
    }
}
