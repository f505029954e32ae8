/*
 * Part of the stand-in server (see StubServer): the user lists. Users filters for real and leaves
 * out the caller and the users the caller blocked.
 */
package stubs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

class ListCalls {
    static void register(StubServer server) {
        server.on("Users", request -> {
            StubState.User me = request.user();
            Set<String> blocked = request.state.blockedBy(me.id);
            int gender = request.intParam("gender", 0);
            int from = request.intParam("from_age", 0);
            int to = request.intParam("to_age", Integer.MAX_VALUE);
            boolean video = "1".equals(request.param("video"));
            String name = request.param("name");
            List<StubState.User> users = new ArrayList<>();
            for (StubState.User user : request.state.users.values()) {
                if (!user.id.equals(me.id) && !blocked.contains(user.id)
                        && (gender == 0 || user.gender == gender) && user.age >= from && user.age <= to
                        && (!video || user.video == 1)
                        && (name == null || user.name.toLowerCase().contains(name.toLowerCase()))
                        && matches(request.param("language"), user.language)
                        && matches(request.param("country"), user.country)
                        && matches(request.param("city"), user.city)) {
                    users.add(user);
                }
            }
            if ("1".equals(request.param("popularity"))) {
                users.sort(Comparator.comparingInt((StubState.User user) -> user.popularity).reversed());
            }
            return list(users);
        });
        server.on("Friends", request -> list(ids(request.state.friendsOf(request.user().id), request)));
        server.on("BlackList", request -> list(ids(request.state.blockedBy(request.user().id), request)));
        server.on("Followers", request -> list(ids(writers(request, false), request)));
        server.on("NewMessages", request -> list(ids(writers(request, true), request)));
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    /** Who wrote to the caller (only unread messages if asked), latest first. */
    private static Set<String> writers(Request request, boolean unread) {
        String me = request.user().id;
        Set<String> ids = new LinkedHashSet<>();
        List<StubState.Message> messages = request.state.messages;
        for (int i = messages.size() - 1; i >= 0; i--) {
            StubState.Message message = messages.get(i);
            if (me.equals(message.to) && !(unread && message.read)) {
                ids.add(message.from);
            }
        }
        return ids;
    }

    private static List<StubState.User> ids(Collection<String> ids, Request request) {
        List<StubState.User> users = new ArrayList<>();
        for (String id : ids) {
            users.add(request.state.users.get(id));
        }
        users.removeIf(Objects::isNull);
        return users;
    }

    private static Map<String, Object> list(List<StubState.User> users) {
        return Collections.singletonMap("users", users);
    }
}
