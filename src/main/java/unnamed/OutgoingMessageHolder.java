/*
 * Binds a sent chat message into its row and treats the content as the incoming rows do: an image
 * when it ends in ".jpg", link-formatted HTML when LinkUtils finds link markup, and plain text
 * otherwise. The name line is hidden when the sender repeats. The delivered label appears only on
 * the row at the last adapter position.
 */
package unnamed;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class OutgoingMessageHolder extends MessageViewHolder {

    private TextView nameView;
    private ImageView attachmentView;
    private TextView messageView;
    private TextView dateView;
    private TextView deliveredView;

    OutgoingMessageHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.tv_name);
        messageView = itemView.findViewById(R.id.tv_message);
        dateView = itemView.findViewById(R.id.tv_date);
        deliveredView = itemView.findViewById(R.id.tv_delivered);
        attachmentView = itemView.findViewById(R.id.iv_attachment_image);
    }

    @Override
    void bind(MessageItem messageItem, boolean sameSender, boolean lastItem) {
        attachmentView.setVisibility(View.GONE);
        messageView.setText("");
        // The name text is only cleared here and no name is set, so a visible name line stays
        // empty.
        nameView.setText("");
        if (sameSender) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
        }

        String text = messageItem.getContent();

        // Same image rule as incoming rows: any case of ".jpg" with text before it loads the image
        // and leaves the message text empty from the reset above.
        if (text.matches("^.+\\.(([jJ][pP][gG]))$")) {
            Picasso.with(itemView.getContext())
                    .load(text)
                    .into(attachmentView);
            attachmentView.setVisibility(View.VISIBLE);
        } else {
            if (LinkUtils.hasLink(text)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    messageView.setText(Html.fromHtml(LinkUtils.toHtmlLink(text), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    messageView.setText(Html.fromHtml(LinkUtils.toHtmlLink(text)));
                }
                messageView.setMovementMethod(ChatLinkMovementMethod.getInstance());
            } else {
                messageView.setText(text);
                // Clearing the movement method drops a link handler left on this recycled TextView
                // by an earlier bind.
                messageView.setMovementMethod(null);
            }
        }
        dateView.setText(messageItem.getTimeText());
        if (lastItem) {
            deliveredView.setVisibility(View.VISIBLE);
            deliveredView.setText(ChatStrings.DELIVERED.getValue());
        } else {
            // Hidden on every other row so a recycled row loses a label it showed when it was
            // last.
            deliveredView.setVisibility(View.GONE);
        }

    }
}
