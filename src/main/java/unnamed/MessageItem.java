/*
 * Wraps a ChatMessage for display and derives the sender fields, an incoming flag, a local time
 * text and two forms of the text from it. Text may carry <translate>…</translate> markers:
 * getContent turns them into a line break and square brackets, while getPlainText keeps only the
 * marked section. Equality and hash depend only on the wrapped message.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MessageItem {

    private ChatMessage message;

    public MessageItem(ChatMessage message) {
        this.message = message;
    }

    private String formatTime(long time) {
        Date messageDate = new Date(time);
        // A new formatter is built on each call and puts the date and the time on two lines, in
        // the device's default zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss",
                Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(messageDate);
    }

    public String getSenderId() {
        return message.getUser().getUserId();
    }

    public String getAvatarUrl() {
        return message.getUser().getAvatarUrl();
    }

    public boolean isIncoming() {
        // A message is incoming when its user does not equal the session's current user, so it
        // depends on that user class's equals.
        return !message.getUser().equals(UserSession.INSTANCE.getCurrentUser());
    }

    public String getTimeText() {
        // The timestamp is in seconds and Date takes milliseconds, so 1500 becomes 1500000.
        return formatTime(message.getTimestamp() * 1000L);
    }

    public String getContent() {
        // For example "hi<translate>hola</translate>" becomes "hi\n[hola]", which LinkUtils can
        // then see as a bracketed label.
        return message.getText().replace("<translate>", "\n[").replace("</translate>", "]");
    }

    public String getPlainText() {
        if (!message.getText().contains("<translate>")) {
            return message.getText();
        }

        // "hi<translate>hola</translate>" splits into "hi" and "hola" and returns "hola".
        // "hi<translate>" splits into just "hi", since split drops trailing empty pieces, so the
        // markers are removed instead.
        String[] strings = message.getText().split("<translate>|</translate>");
        if (strings.length > 1) {
            return strings[1];
        } else {
            return message.getText().replaceAll("<translate>|</translate>", "");
        }
    }

    public String getSenderName() {
        return message.getUser().getUserName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageItem that = (MessageItem) o;

        return message != null ? message.equals(that.message) : that.message == null;

    }

    @Override
    public int hashCode() {
        return message != null ? message.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "message=" + message +
                '}';
    }
}
