/*
 * Stand-in backend (see Backend), store module of template DC_TK02 (StoreApiService):
 * GET api/store/bestSellerList?name&page&pageSize: {"code": 0, "data": {"total", "content": [{"sub": [...]}]}}, the
 * page of the data's shBestSellers that page (from 1) and pageSize (default 10) select, total being all entries;
 * GET api/store/discountMomentsList?keyword: {"code": 0, "data": [posts]}, the data's shDiscountMoments whose content
 * holds the keyword (all when it is empty).
 */
package backend.area;

import backend.Area;
import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ShStoreArea implements Area {
    @Override
    public void register(Backend backend) {
        backend.route("/api/store/bestSellerList", ex -> {
            JsonArray all = backend.items("shBestSellers");
            int size = Math.max(ex.intParam("pageSize", 10), 1);
            int from = (Math.max(ex.intParam("page", 1), 1) - 1) * size;
            JsonArray content = new JsonArray();
            for (int i = from; i < all.size() && i < from + size; i++) {
                content.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("content", content);
            ex.send(200, answer(data));
        });
        backend.route("/api/store/discountMomentsList", ex -> {
            String keyword = ex.param("keyword") == null ? "" : ex.param("keyword");
            JsonArray posts = new JsonArray();
            for (JsonElement post : backend.items("shDiscountMoments")) {
                if (post.getAsJsonObject().get("content").getAsString().contains(keyword)) {
                    posts.add(post);
                }
            }
            ex.send(200, answer(posts));
        });
    }

    private static JsonObject answer(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }
}
