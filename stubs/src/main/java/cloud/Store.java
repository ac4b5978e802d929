// Stand-in cloud (see CloudServer): the users, sign-in tokens, check codes, uploaded configs and shares it keeps.
package cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Kept in memory; also in stateDir/state.json when a state folder is given. Callers lock on the Store. */
final class Store {
    static final long TOKEN_LIFE_MS = 30L * 24 * 3600 * 1000;
    static final long CODE_LIFE_MS = 5L * 60 * 1000;

    static final class User {
        int id;
        String userName = "";
        String userPass = "";
        String nickName = "";
        String mobilePhone = "";
        String email = "";
        String appVersion = "";
        String phoneModel = "";
    }

    static final class Token {
        String token;
        int userId;
        long expires;
    }

    static final class RemoteConfig {
        int id;
        int owner;
        String gameName = "";
        String phoneInfo = "";
        /** One Configs object as the app sent it. */
        JsonObject config;
    }

    static final class Share {
        String code;
        int owner;
        String gameName = "";
        String phoneInfo = "";
        String pkn = "";
        String nickName = "";
        List<JsonObject> configs = new ArrayList<>();
    }

    static final class Data {
        int nextUserId = 10001;
        int nextConfigId = 1;
        List<User> users = new ArrayList<>();
        List<Token> tokens = new ArrayList<>();
        List<RemoteConfig> configs = new ArrayList<>();
        List<Share> shares = new ArrayList<>();
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    final Data data;
    private final File file;
    private final Map<String, Code> codes = new HashMap<>();

    Store(File stateDir) throws IOException {
        file = stateDir == null ? null : new File(stateDir, "state.json");
        Data loaded = null;
        if (file != null && file.isFile()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                loaded = GSON.fromJson(in, Data.class);
            }
        }
        data = loaded == null ? new Data() : loaded;
    }

    void save() throws IOException {
        if (file == null) return;
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer out = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(data, out);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The user whose account name, phone or e-mail is this account. */
    User findUser(String account) {
        if (account == null || account.trim().isEmpty()) return null;
        String a = account.trim();
        for (User u : data.users) {
            if (a.equals(u.userName) || a.equals(u.mobilePhone) || a.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    User findUser(int id) {
        for (User u : data.users) if (u.id == id) return u;
        return null;
    }

    /** Issues a 4-digit code for a phone number or e-mail address. */
    String issueCode(String contact) {
        String code = String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
        codes.put(key(contact), new Code(code, System.currentTimeMillis() + CODE_LIFE_MS));
        return code;
    }

    /** null when the code is right (it is then used up), else the reason. */
    String useCode(String contact, String code) {
        Code c = codes.get(key(contact));
        if (c == null || c.expires < System.currentTimeMillis()) return "check code expired or not requested";
        if (!c.code.equals(code == null ? "" : code.trim())) return "wrong check code";
        codes.remove(key(contact));
        return null;
    }

    Token issueToken(int userId) {
        Token t = new Token();
        t.token = randomHex(16);
        t.userId = userId;
        t.expires = System.currentTimeMillis() + TOKEN_LIFE_MS;
        data.tokens.removeIf(old -> old.expires < System.currentTimeMillis());
        data.tokens.add(t);
        return t;
    }

    Token findToken(String token) {
        for (Token t : data.tokens) if (t.token.equals(token)) return t;
        return null;
    }

    String newShareCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int tries = 0; tries < 1000; tries++) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            String code = sb.toString();
            if (findShare(code) == null) return code;
        }
        throw new IllegalStateException("no free share code");
    }

    Share findShare(String code) {
        if (code == null) return null;
        for (Share s : data.shares) if (s.code.equalsIgnoreCase(code.trim())) return s;
        return null;
    }

    private static String key(String contact) {
        return contact == null ? "" : contact.trim().toLowerCase(Locale.ROOT);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xFF));
        return sb.toString();
    }
}
