/*
 * Binds a received chat message into its row. The sender's name and circular avatar appear only
 * when the row above came from another sender. The content is shown either as a loaded image, as
 * HTML text with a tappable link, or as plain text, followed by the time.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

class IncomingMessageHolder extends MessageViewHolder {

    private TextView nameView;
    private ImageView avatarView;
    private ImageView attachmentView;
    private TextView messageView;
    private TextView dateView;

    IncomingMessageHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.tv_name);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        messageView = itemView.findViewById(R.id.tv_message);
        dateView = itemView.findViewById(R.id.tv_date);
        attachmentView = itemView.findViewById(R.id.iv_attachment_image);
    }

    @Override
    void bind(MessageItem messageItem, boolean sameSender, boolean lastItem) {
        // Rows are recycled, so the attachment is hidden and the text emptied before this message
        // decides what to show.
        attachmentView.setVisibility(View.GONE);
        messageView.setText("");
        if (sameSender) {
            nameView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);

            nameView.setText(messageItem.getSenderName());
            // The avatar passes through two Picasso transformations in order, AvatarTransformation
            // first and then CircleTransformation.
            Picasso.with(itemView.getContext())
                    .load(messageItem.getAvatarUrl())
                    .transform(new AvatarTransformation())
                    .transform(new CircleTransformation())
                    .into(avatarView);
        }

        String text = messageItem.getContent();

        // Content that ends in ".jpg" in any letter case, with at least one character before it,
        // is treated as an image address: for example "a.JPG" loads into attachmentView and leaves
        // the message text empty.
        if (text.matches("^.+\\.(([jJ][pP][gG]))$")) {
            Picasso.with(itemView.getContext())
                    .load(text)
                    .into(attachmentView);
            attachmentView.setVisibility(View.VISIBLE);
        } else {
            if (LinkUtils.hasLink(text)) {
                // The Html.fromHtml overload with a mode flag exists from API level 24 (N); older
                // devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageView.setText(Html.fromHtml(LinkUtils.toHtmlLink(text), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    messageView.setText(Html.fromHtml(LinkUtils.toHtmlLink(text)));
                }
                messageView.setMovementMethod(ChatLinkMovementMethod.getInstance());
            } else {
                messageView.setText(text);
                // The movement method is cleared for plain text so a recycled TextView drops the
                // link handler set by an earlier bind.
                messageView.setMovementMethod(null);
            }
        }
        dateView.setText(messageItem.getTimeText());
    }
}
