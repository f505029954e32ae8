/*
 * Part of the stand-in server (see StubServer): one call's parameters and body.
 */
package stubs;

import java.util.Map;

public class Request {
    public final StubState state;
    public final Map<String, String> params;
    public final byte[] body;
    public final String contentType;

    Request(StubState state, Map<String, String> params, byte[] body, String contentType) {
        this.state = state;
        this.params = params;
        this.body = body;
        this.contentType = contentType;
    }

    /** The parameter, or null when missing or empty. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    /** The calling user, who must be known (the app adds user_id once logged in). */
    public StubState.User user() {
        StubState.User user = state.users.get(param("user_id"));
        if (user == null) {
            throw new StubServer.HttpError(401, "unknown user");
        }
        return user;
    }
}
