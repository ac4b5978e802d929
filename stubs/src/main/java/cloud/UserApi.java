// Stand-in cloud (see CloudServer): the user service. Sign-in is not rebuilt: it keeps users, checks
// codes it prints on its console (as the SMS/e-mail gateway would send them) and issues tokens.
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class UserApi {
    /** checkType "2" means e-mail; anything else a phone number. */
    private static final String EMAIL = "2";

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    boolean handles(String name) {
        switch (name) {
            case "getCheckCode":
            case "register":
            case "login":
            case "forget":
            case "updateUserInfo":
                return true;
            default:
                return false;
        }
    }

    JsonObject handle(String name, JsonObject body) throws IOException {
        synchronized (store) {
            switch (name) {
                case "getCheckCode":
                    return getCheckCode(body);
                case "register":
                    return register(body);
                case "login":
                    return login(body);
                case "forget":
                    return forget(body);
                default:
                    return updateUserInfo(body);
            }
        }
    }

    private JsonObject getCheckCode(JsonObject body) {
        String contact = EMAIL.equals(str(body, "checkType")) ? str(body, "email") : str(body, "mobilePhone");
        if (contact.isEmpty()) return CloudServer.envelope(1, "phone number or e-mail missing", new JsonPrimitive(false));
        String code = store.issueCode(contact);
        System.out.println("[cloud] check code for " + contact + ": " + code);
        return CloudServer.envelope(0, "check code sent", new JsonPrimitive(true));
    }

    private JsonObject register(JsonObject body) throws IOException {
        String userName = str(body, "userName");
        String phone = str(body, "mobilePhone");
        String email = str(body, "email");
        String contact = EMAIL.equals(str(body, "checkType")) ? email : (phone.isEmpty() ? userName : phone);
        if (userName.isEmpty() || str(body, "userPass").isEmpty() || contact.isEmpty()) {
            return CloudServer.envelope(1, "account, password and check code are required", JsonNull.INSTANCE);
        }
        if (store.findUser(userName) != null || store.findUser(phone) != null || store.findUser(email) != null) {
            return CloudServer.envelope(2, "account already registered", JsonNull.INSTANCE);
        }
        String codeError = store.useCode(contact, str(body, "checkCode"));
        if (codeError != null) return CloudServer.envelope(6, codeError, JsonNull.INSTANCE);
        Store.User u = new Store.User();
        u.id = store.data.nextUserId++;
        u.userName = userName;
        u.userPass = str(body, "userPass");
        u.nickName = userName;
        u.mobilePhone = phone;
        u.email = email;
        u.appVersion = str(body, "appVersion");
        u.phoneModel = str(body, "phoneModel");
        store.data.users.add(u);
        store.save();
        JsonObject data = userJson(u);
        data.addProperty("id", String.valueOf(u.id));
        return CloudServer.envelope(0, "registered", data);
    }

    private JsonObject login(JsonObject body) throws IOException {
        Store.User u = store.findUser(str(body, "userName"));
        if (u == null) return CloudServer.envelope(3, "account not registered", JsonNull.INSTANCE);
        if (!u.userPass.equals(str(body, "userPass"))) return CloudServer.envelope(4, "wrong password", JsonNull.INSTANCE);
        Store.Token t = store.issueToken(u.id);
        store.save();
        JsonObject data = new JsonObject();
        data.addProperty("token", t.token);
        data.addProperty("userId", String.valueOf(u.id));
        data.addProperty("expiredTime", formatTime(t.expires));
        data.addProperty("nickName", u.nickName);
        data.addProperty("mobilePhone", u.mobilePhone);
        data.addProperty("email", u.email);
        return CloudServer.envelope(0, "logged in", data);
    }

    private JsonObject forget(JsonObject body) throws IOException {
        String account = str(body, "mobilePhone").isEmpty() ? str(body, "email") : str(body, "mobilePhone");
        Store.User u = store.findUser(account);
        if (u == null) return CloudServer.envelope(3, "account not registered", JsonNull.INSTANCE);
        String password = str(body, "userPass");
        if (password.isEmpty()) return CloudServer.envelope(1, "new password missing", JsonNull.INSTANCE);
        String codeError = store.useCode(account, str(body, "checkCode"));
        if (codeError != null) return CloudServer.envelope(6, codeError, JsonNull.INSTANCE);
        u.userPass = password;
        store.save();
        return CloudServer.envelope(0, "password changed", JsonNull.INSTANCE);
    }

    private JsonObject updateUserInfo(JsonObject body) throws IOException {
        Store.User u;
        try {
            u = store.findUser(Integer.parseInt(str(body, "id")));
        } catch (NumberFormatException e) {
            u = null;
        }
        if (u == null) return CloudServer.envelope(5, "user not found", JsonNull.INSTANCE);
        String password = str(body, "userPass");
        if (!password.isEmpty()) {
            String contact = u.mobilePhone.isEmpty() ? (u.email.isEmpty() ? u.userName : u.email) : u.mobilePhone;
            String codeError = store.useCode(contact, str(body, "checkCode"));
            if (codeError != null) return CloudServer.envelope(6, codeError, JsonNull.INSTANCE);
            u.userPass = password;
        }
        String nickName = str(body, "nickName");
        if (!nickName.isEmpty()) u.nickName = nickName;
        store.save();
        JsonObject data = userJson(u);
        data.addProperty("id", u.id);
        return CloudServer.envelope(0, "user info updated", data);
    }

    private static JsonObject userJson(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userName", u.userName);
        o.addProperty("nickName", u.nickName);
        o.addProperty("mobilePhone", u.mobilePhone);
        o.addProperty("email", u.email);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String formatTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }
}
