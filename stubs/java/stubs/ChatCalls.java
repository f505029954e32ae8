/*
 * Part of the stand-in server (see StubServer): private messages. Messages answers a conversation
 * (optionally after a message id) in order and marks the caller's incoming messages read.
 * SendMessage answers status 1 sent, 0 refused (the partner blocked the sender), or 2 refused for
 * the sender's level: a send past UNANSWERED_LIMIT messages to a partner who never answered.
 */
package stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatCalls {
    static final int UNANSWERED_LIMIT = 5;

    static void register(StubServer server) {
        server.on("Messages", request -> {
            String me = request.user().id;
            String partner = request.param("partner_id");
            long after = request.intParam("after", 0);
            List<Object> answer = new ArrayList<>();
            for (StubState.Message message : request.state.messages) {
                boolean mine = message.from.equals(me) && message.to.equals(partner);
                boolean theirs = message.from.equals(partner) && message.to.equals(me);
                if (message.id > after && (mine || theirs)) {
                    message.read |= theirs;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("message_id", message.id);
                    item.put("user", request.state.users.get(message.from));
                    item.put("text", message.text);
                    item.put("time", message.time);
                    answer.add(item);
                }
            }
            return answer;
        });
        server.on("SendMessage", request -> {
            StubState state = request.state;
            String me = request.user().id;
            String partner = request.param("partner_id");
            int sent = 0;
            boolean answered = false;
            for (StubState.Message message : state.messages) {
                if (message.from.equals(me) && message.to.equals(partner)) sent++;
                if (message.from.equals(partner) && message.to.equals(me)) answered = true;
            }
            int status;
            if (state.blockedBy(partner).contains(me)) {
                status = 0;
            } else if (!answered && sent >= UNANSWERED_LIMIT) {
                status = 2;
            } else {
                StubState.Message message = new StubState.Message();
                message.id = Long.parseLong(state.newId(""));
                message.from = me;
                message.to = partner;
                message.text = request.param("text");
                message.time = System.currentTimeMillis() / 1000;
                state.messages.add(message);
                status = 1;
            }
            return Collections.singletonMap("status", status);
        });
    }
}
