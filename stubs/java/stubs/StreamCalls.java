/*
 * Part of the stand-in server (see StubServer): the stream calls. A user streams one of their
 * approved photos in a session kept here per user; the frame of level L (1..4) is turned L quarter
 * turns on a display turned one quarter, is 4:3 and mirrored while the "mirror" event says so.
 * Error codes: 1 no such user or session, 2 refused, 4 no approved photo to stream.
 */
package stubs;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StreamCalls {
    /** A user's stream: its photo (null until a frame is taken) and mirroring. */
    public static class Session {
        public final String id;
        public StubState.Photo photo;
        boolean mirrored;

        Session(String id) {
            this.id = id;
        }
    }

    static void register(StubServer server) {
        server.on("StartStream", request -> {
            StubState.User user = request.state.users.get(request.param("streamer"));
            if (user == null) {
                return error(1);
            }
            if (request.state.photosOf(user.id).stream().noneMatch(photo -> photo.status == 1)) {
                return error(4);
            }
            Session session = new Session(request.state.newId("stream"));
            request.state.sessions.put(user.id, session);
            return Collections.singletonMap("session_id", session.id);
        });
        server.on("StreamFrame", request -> {
            Session session = request.state.sessions.get(request.user().id);
            String photoId = request.param("photo_id");
            if (session == null || photoId == null && session.photo == null) {
                return error(1);
            }
            int level = request.intParam("level", 0);
            if (level < 1 || level > 4) {
                return error(2);
            }
            if (photoId != null) {
                StubState.Photo photo = request.state.photosOf(request.user().id).stream()
                        .filter(p -> p.id.equals(photoId) && p.status == 1).findFirst().orElse(null);
                if (photo == null) {
                    return error(2);
                }
                session.photo = photo;
            }
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("level", level);
            frame.put("rotation", 90 * level % 360);
            frame.put("display_rotation", 90);
            frame.put("mirrored", session.mirrored);
            frame.put("aspect_ratio", 4f / 3);
            return frame;
        });
        server.on("CheckStream", request -> {
            Session session = request.state.sessions.get(request.user().id);
            return Collections.singletonMap("photo", session == null ? null : session.photo);
        });
        server.on("ResetStream", request -> request.state.sessions.remove(request.user().id) == null
                ? error(1) : new HashMap<>());
        server.on("StreamEvent", request -> {
            Session session = request.state.sessions.get(request.user().id);
            if (session == null) {
                return error(1);
            }
            if (!"mirror".equals(request.param("event"))) {
                return error(2);
            }
            session.mirrored = !session.mirrored;
            return new HashMap<>();
        });
    }

    private static Map<String, Integer> error(int code) {
        return Collections.singletonMap("error", code);
    }
}
