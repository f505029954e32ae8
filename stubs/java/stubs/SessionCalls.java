/*
 * Part of the stand-in server (see StubServer): Login. A known user_id logs that user in, none
 * creates a new user.
 */
package stubs;

import java.util.LinkedHashMap;
import java.util.Map;

class SessionCalls {
    static void register(StubServer server) {
        server.on("Login", request -> {
            StubState state = request.state;
            StubState.User user = state.users.get(request.param("user_id"));
            boolean newUser = user == null;
            if (newUser) {
                user = state.newUser();
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("new_user", newUser ? 1 : 0);
            answer.put("user", user);
            answer.put("settings", state.settings);
            answer.put("session", state.session);
            return answer;
        });
    }
}
