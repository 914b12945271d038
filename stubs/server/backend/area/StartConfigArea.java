/*
 * Stand-in backend (see Backend), start config of the app shell: GET api/conf/umengcfg (CuoheApi.getStartConfig,
 * called by SplashActivity). Answers {"code": 1, "result": {typeId, linkUrl, extendParams}} for the template named by
 * -Dbackend.template (default: the data's startTemplate), with that template's entry of the data's "templates";
 * -Dbackend.linkUrl replaces the link page. Both options are read on every request, so a test may set them.
 */
package backend.area;

import backend.Area;
import backend.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class StartConfigArea implements Area {
    @Override
    public void register(Backend backend) {
        backend.route("/api/conf/umengcfg", ex -> {
            JsonObject answer = new JsonObject();
            if (ex.param("umengKey") == null || ex.param("umengKey").isEmpty()) {
                answer.addProperty("code", 0);
                answer.addProperty("msg", "umengKey missing");
                ex.send(200, answer);
                return;
            }
            String template = System.getProperty("backend.template", backend.data().get("startTemplate").getAsString());
            JsonElement entry = backend.data().getAsJsonObject("templates").get(template);
            JsonObject given = entry == null ? new JsonObject() : entry.getAsJsonObject();
            JsonObject result = new JsonObject();
            result.addProperty("typeId", template);
            result.addProperty("linkUrl", System.getProperty("backend.linkUrl",
                    given.has("linkUrl") ? given.get("linkUrl").getAsString() : ""));
            result.addProperty("extendParams", given.has("extendParams") ? given.get("extendParams").getAsString() : "");
            answer.addProperty("code", 1);
            answer.addProperty("msg", "ok");
            answer.add("result", result);
            ex.send(200, answer);
        });
    }
}
