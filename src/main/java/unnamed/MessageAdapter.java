/*
 * RecyclerView adapter for the chat list. Each item's isIncoming flag picks view type 1 (incoming
 * layout) or 2 (outgoing layout). Binding tells the holder whether the previous item has the same
 * sender and whether this is the last item. Only incoming rows get a click listener, which reports
 * the position to the registered OnItemClickListener. setItems replaces the list and redraws
 * everything.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private List<MessageItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    private void dispatchItemClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void bindViewHolder(final MessageViewHolder holder, final int position) {
        // sameSender compares sender ids with the item above, and position 0 never groups: senders
        // A, A, B give false, true, false, and lastItem is true only for B.
        holder.bind(items.get(position), position > 0 && items.get(position).getSenderId()
                        .equals(items.get(position - 1).getSenderId()),
                position == items.size() - 1);

        if (holder instanceof IncomingMessageHolder) {
            // A new listener is set on each bind and captures the position being bound, so a
            // recycled row reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dispatchItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new IncomingMessageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.private_chat_incoming_item, parent, false));
            case 2:
                return new OutgoingMessageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.private_chat_outgoing_item, parent, false));
        }
        // Any view type other than 1 or 2 yields null; getItemViewType returns only those two.
        return null;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isIncoming()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public void setItems(List<MessageItem> items) {
        // The caller's list is kept by reference, not copied, so the caller's later changes appear
        // at the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
