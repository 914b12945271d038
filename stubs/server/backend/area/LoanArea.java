/*
 * Stand-in backend (see Backend), loan template (LoanApi): the home entries (api/type/getTypeInfoListById), the
 * home's recommended products (api/product/getProductInfoListById), the products of one type
 * (api/type/getProductInfoListByTypeId), all from the data's "loanTypes" and "loanProducts" filtered by templateId and
 * moduleId or typeId; and the POSTs reportData (counts each product's reports), sendPhoneData (keeps the posted body
 * per device), updateLoanJsonInfoPo (keeps the posted loan record per token) and cancellationCustomer (forgets the
 * token's record). Answers {"code": 1, "msg", "result"}; code 0 when a required value is missing.
 */
package backend.area;

import backend.Area;
import backend.Backend;
import backend.Exchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoanArea implements Area {
    private final Map<String, Integer> reports = new HashMap<>();
    private final Map<String, String> phoneData = new HashMap<>();
    private final Map<String, JsonElement> loanRecords = new HashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route("/api/type/getTypeInfoListById",
                ex -> answer(ex, select(backend.items("loanTypes"), ex, "moduleId", false)));
        backend.route("/api/product/getProductInfoListById",
                ex -> answer(ex, select(backend.items("loanProducts"), ex, "moduleId", true)));
        backend.route("/api/type/getProductInfoListByTypeId",
                ex -> answer(ex, select(backend.items("loanProducts"), ex, "typeId", true)));
        backend.route("/api/product/reportData", ex -> {
            JsonElement id = ex.json().isJsonObject() ? ex.json().getAsJsonObject().get("productId") : null;
            if (id == null) {
                answer(ex, null);
                return;
            }
            JsonObject count = new JsonObject();
            synchronized (reports) {
                count.addProperty("productId", id.getAsString());
                count.addProperty("count", reports.merge(id.getAsString(), 1, Integer::sum));
            }
            answer(ex, count);
        });
        backend.route("/api/login/sendPhoneData", ex -> {
            synchronized (phoneData) {
                phoneData.put(String.valueOf(ex.header("deviceTDId")), ex.body());
            }
            answer(ex, new JsonObject());
        });
        backend.route("/api/loan/updateLoanJsonInfoPo", ex -> {
            JsonElement content = ex.json().isJsonObject() ? ex.json().getAsJsonObject().get("content") : null;
            if (ex.header("token") == null || content == null) {
                answer(ex, null);
                return;
            }
            synchronized (loanRecords) {
                loanRecords.put(ex.header("token"), content);
            }
            answer(ex, new JsonObject());
        });
        backend.route("/api/customer/cancellationCustomer", ex -> {
            boolean known;
            synchronized (loanRecords) {
                known = ex.header("token") != null && loanRecords.remove(ex.header("token")) != null;
            }
            answer(ex, known ? new JsonObject() : null);
        });
    }

    /** The items of the request's templateId whose key (the list key + "s" when many) holds the request's value. */
    private static JsonArray select(JsonArray all, Exchange ex, String key, boolean many) {
        String template = ex.param("templateId");
        String value = ex.param(key);
        if (template == null || value == null) {
            return null;
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            JsonObject item = e.getAsJsonObject();
            if (!template.equals(item.get("templateId").getAsString())) {
                continue;
            }
            JsonArray values = new JsonArray();
            if (many) {
                values = item.getAsJsonArray(key + "s");
            } else {
                values.add(item.get(key));
            }
            for (JsonElement v : values) {
                if (value.equals(v.getAsString())) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    private static void answer(Exchange ex, JsonElement result) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", result == null ? 0 : 1);
        o.addProperty("msg", result == null ? "templateId, moduleId, typeId, productId, token or content missing" : "ok");
        if (result != null) {
            o.add("result", result);
        }
        ex.send(200, o);
    }
}
