// Stand-in cloud (see CloudServer): the config-share service. It keeps each user's uploaded configs
// per game package, makes share codes of them and answers imports and deletes. The user is the one
// of the sign-in token in the "token" header (or "Authorization: Bearer <token>").
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ConfigShareApi {
    /** Codes the app reads as "log in again". */
    static final int NOT_LOGGED_IN = -99;
    static final int TOKEN_EXPIRED = -2;

    private final Store store;

    ConfigShareApi(Store store) {
        this.store = store;
    }

    boolean handles(String name) {
        switch (name) {
            case "getUploadConfig":
            case "uploadConfig":
            case "shareConfig":
            case "uploadShare":
            case "importShareConfig":
            case "delConfig":
                return true;
            default:
                return false;
        }
    }

    JsonObject handle(String name, JsonObject body, Map<String, String> query, String token) throws IOException {
        synchronized (store) {
            if (token == null || token.isEmpty()) {
                return CloudServer.envelope(NOT_LOGGED_IN, "please log in", JsonNull.INSTANCE);
            }
            Store.Token t = store.findToken(token);
            Store.User user = t == null ? null : store.findUser(t.userId);
            if (user == null || t.expires < System.currentTimeMillis()) {
                return CloudServer.envelope(TOKEN_EXPIRED, "login expired, please log in again", JsonNull.INSTANCE);
            }
            switch (name) {
                case "getUploadConfig":
                    return getUploadConfig(user, query.get("pkn"));
                case "uploadConfig":
                    return uploadConfig(user, body);
                case "shareConfig":
                    return shareConfig(user, body);
                case "uploadShare":
                    return uploadShare(user, body);
                case "importShareConfig":
                    return importShareConfig(query.get("share_code"));
                default:
                    return delConfig(user, body);
            }
        }
    }

    private JsonObject getUploadConfig(Store.User user, String pkn) {
        JsonArray list = new JsonArray();
        for (Store.RemoteConfig c : store.data.configs) {
            if (c.owner == user.id && (pkn == null || pkn.equals(UserApi.str(c.config, "pkn")))) list.add(remoteJson(c));
        }
        return CloudServer.envelope(0, "ok", list);
    }

    private JsonObject uploadConfig(Store.User user, JsonObject body) throws IOException {
        List<JsonObject> configs = configs(body);
        if (configs.isEmpty()) return CloudServer.envelope(1, "no config to upload", JsonNull.INSTANCE);
        for (JsonObject config : configs) {
            Store.RemoteConfig c = new Store.RemoteConfig();
            c.id = store.data.nextConfigId++;
            c.owner = user.id;
            c.gameName = UserApi.str(body, "gameName");
            c.phoneInfo = UserApi.str(body, "phoneInfo");
            c.config = config;
            store.data.configs.add(c);
        }
        store.save();
        JsonObject data = new JsonObject();
        data.addProperty("pkn", UserApi.str(body, "pkn"));
        return CloudServer.envelope(0, "uploaded", data);
    }

    private JsonObject shareConfig(Store.User user, JsonObject body) throws IOException {
        List<JsonObject> configs = configs(body);
        if (configs.isEmpty()) return CloudServer.envelope(1, "no config to share", new JsonPrimitive(""));
        Store.Share s = newShare(user, UserApi.str(body, "gameName"), UserApi.str(body, "pkn"), UserApi.str(body, "phoneInfo"));
        s.configs.addAll(configs);
        store.save();
        return CloudServer.envelope(0, "shared", new JsonPrimitive(s.code));
    }

    private JsonObject uploadShare(Store.User user, JsonObject body) throws IOException {
        Set<Integer> ids = ids(body);
        List<Store.RemoteConfig> picked = new ArrayList<>();
        for (Store.RemoteConfig c : store.data.configs) {
            if (c.owner == user.id && ids.contains(c.id)) picked.add(c);
        }
        if (picked.isEmpty() || picked.size() != ids.size()) {
            return CloudServer.envelope(1, "config not found", new JsonPrimitive(""));
        }
        Store.RemoteConfig first = picked.get(0);
        Store.Share s = newShare(user, UserApi.str(body, "gameName"), UserApi.str(first.config, "pkn"), first.phoneInfo);
        for (Store.RemoteConfig c : picked) s.configs.add(c.config.deepCopy());
        store.save();
        return CloudServer.envelope(0, "shared", new JsonPrimitive(s.code));
    }

    private JsonObject importShareConfig(String code) {
        Store.Share s = store.findShare(code);
        if (s == null) return CloudServer.envelope(1, "share code does not exist", JsonNull.INSTANCE);
        JsonObject data = new JsonObject();
        data.addProperty("gameName", s.gameName);
        data.addProperty("phoneInfo", s.phoneInfo);
        data.addProperty("pkn", s.pkn);
        data.addProperty("nickName", s.nickName);
        JsonArray configs = new JsonArray();
        for (JsonObject c : s.configs) configs.add(c.deepCopy());
        data.add("configs", configs);
        return CloudServer.envelope(0, "ok", data);
    }

    private JsonObject delConfig(Store.User user, JsonObject body) throws IOException {
        Set<Integer> ids = ids(body);
        JsonArray deleted = new JsonArray();
        List<Store.RemoteConfig> kept = new ArrayList<>();
        for (Store.RemoteConfig c : store.data.configs) {
            if (c.owner == user.id && ids.contains(c.id)) deleted.add(remoteJson(c));
            else kept.add(c);
        }
        store.data.configs = kept;
        store.save();
        return CloudServer.envelope(0, "deleted", deleted);
    }

    private Store.Share newShare(Store.User user, String gameName, String pkn, String phoneInfo) {
        Store.Share s = new Store.Share();
        s.code = store.newShareCode();
        s.owner = user.id;
        s.gameName = gameName;
        s.pkn = pkn;
        s.phoneInfo = phoneInfo;
        s.nickName = user.nickName;
        store.data.shares.add(s);
        return s;
    }

    /** A stored config as the list reads it: the Configs fields with its id and phoneInfo. */
    private static JsonObject remoteJson(Store.RemoteConfig c) {
        JsonObject o = c.config.deepCopy();
        o.addProperty("id", c.id);
        o.addProperty("phoneInfo", c.phoneInfo);
        return o;
    }

    private static List<JsonObject> configs(JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = body == null ? null : body.get("configs");
        if (e != null && e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) if (c.isJsonObject()) list.add(c.getAsJsonObject());
        }
        return list;
    }

    private static Set<Integer> ids(JsonObject body) {
        Set<Integer> ids = new HashSet<>();
        JsonElement e = body == null ? null : body.get("ids");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsInt());
        }
        return ids;
    }
}
