/*
 * Chat row holder base; bind takes item, same-sender and last-row flags.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    MessageViewHolder(View itemView) {
        super(itemView);
    }

    abstract void bind(MessageItem messageItem, boolean sameSender, boolean lastItem);
}
