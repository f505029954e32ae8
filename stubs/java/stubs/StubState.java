/*
 * Part of the stand-in server (see StubServer): its in-memory state, seeded from stub-data.json.
 * Calls run one at a time (StubServer locks this object around each call). A user without a photo
 * has the default avatar; a photo is approved once it has waited the moderation time since its
 * upload (system property stub.moderation.ms, 3000 when unset).
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubState {

    /** A user as the app reads it; language, video and popularity are what the search filters on. */
    public static class User {
        @SerializedName("user_id") public String id;
        public String name;
        @SerializedName("avatar_url") public String avatarUrl;
        public String birthday;
        public int age;
        public int gender;
        public String city;
        public String country;
        public String language;
        public int video;
        public int popularity;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
            int year = birthday == null || birthday.isEmpty() ? 0 : Integer.parseInt(birthday);
            age = year == 0 ? 0 : Calendar.getInstance().get(Calendar.YEAR) - year;
        }
    }

    /** A private message; time in seconds. */
    public static class Message {
        @SerializedName("message_id") public long id;
        @SerializedName("from_id") public String from;
        @SerializedName("to_id") public String to;
        public String text;
        public long time;
        public transient boolean read;
    }

    /** A user's photo; status 1 approved, 0 on moderation; uploaded in milliseconds. */
    public static class Photo {
        @SerializedName("photo_id") public String id;
        public String url;
        public int status;
        public transient long uploaded;
    }

    private static class Seed {
        List<User> users;
        List<JsonObject> adverts;
        List<JsonObject> promo;
        JsonObject settings;
        JsonObject session;
    }

    public final String baseUrl;
    public final String defaultAvatar;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Set<String>> friends = new HashMap<>();
    public final Map<String, Set<String>> blocked = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final Map<String, List<Photo>> photos = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** user id → their stream session */
    public final Map<String, StreamCalls.Session> sessions = new HashMap<>();
    public final List<JsonObject> adverts;
    public final List<JsonObject> promo;
    public final JsonObject settings;
    public final JsonObject session;
    private int nextId = 1;

    StubState(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        defaultAvatar = baseUrl + "files/no_photo.png";
        Seed seed;
        try (InputStream in = StubState.class.getResourceAsStream("/stub-data.json")) {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (User user : seed.users) {
            user.setBirthday(user.birthday);
            user.avatarUrl = defaultAvatar;
            users.put(user.id, user);
        }
        adverts = seed.adverts;
        promo = seed.promo;
        settings = seed.settings;
        session = seed.session;
        for (JsonObject object : adverts) resolveUrls(object);
        for (JsonObject object : promo) resolveUrls(object);
        resolveUrls(session);
    }

    /** Values of the data file that start with "files/" name files this server serves. */
    private void resolveUrls(JsonObject object) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsString().startsWith("files/")) {
                object.addProperty(entry.getKey(), baseUrl + value.getAsString());
            }
        }
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public User newUser() {
        User user = new User();
        user.id = newId("u");
        user.name = "Guest " + user.id;
        user.avatarUrl = defaultAvatar;
        users.put(user.id, user);
        return user;
    }

    public Set<String> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, k -> new HashSet<>());
    }

    public Set<String> blockedBy(String userId) {
        return blocked.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** The user's photos, those past the moderation time approved. */
    public List<Photo> photosOf(String userId) {
        List<Photo> list = photos.computeIfAbsent(userId, k -> new ArrayList<>());
        long approved = System.currentTimeMillis() - Long.getLong("stub.moderation.ms", 3000);
        for (Photo photo : list) {
            if (photo.uploaded <= approved) {
                photo.status = 1;
            }
        }
        return list;
    }

    /** Keeps the bytes and answers the URL that serves them. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl + "files/" + name;
    }

    /** A kept file, else one shipped beside the data file under files/. */
    public byte[] file(String name) throws IOException {
        byte[] bytes = files.get(name);
        if (bytes != null) {
            return bytes;
        }
        try (InputStream in = StubState.class.getResourceAsStream("/files/" + name)) {
            return in == null ? null : StubServer.readAll(in);
        }
    }
}
