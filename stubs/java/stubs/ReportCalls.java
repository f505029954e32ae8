/*
 * Part of the stand-in server (see StubServer): another user's profile (User), adding a friend
 * (AddFriend) and reporting a user (Report), which blocks that user for the caller.
 */
package stubs;

import java.util.Collections;

class ReportCalls {
    static void register(StubServer server) {
        server.on("User", request -> known(request, "id"));
        server.on("AddFriend", request -> {
            request.state.friendsOf(request.user().id).add(known(request, "friend_id").id);
            return Collections.singletonMap("saveresult", 1);
        });
        server.on("Report", request -> {
            String caller = request.user().id;
            String id = known(request, "id").id;
            if (request.param("reason") == null) {
                throw new StubServer.HttpError(400, "no reason");
            }
            request.state.blockedBy(caller).add(id);
            request.state.friendsOf(caller).remove(id);
            return Collections.singletonMap("saveresult", 1);
        });
    }

    private static StubState.User known(Request request, String param) {
        StubState.User user = request.state.users.get(request.param(param));
        if (user == null) {
            throw new StubServer.HttpError(404, "no user " + request.param(param));
        }
        return user;
    }
}
