/*
 * RecyclerView adapter base that keeps a list of ListItem objects, lets each item bind and unbind
 * its ProfileViewHolder, and forwards route actions to a RouteHandler. The attach and detach
 * callbacks track which holders are on screen. While the adapter is not visible, attached holders
 * wait in a set, and setItemsVisible(true) marks them visible and empties the set. Holders whose
 * position is out of range, or whose item no longer matches them, are skipped or have their
 * binding cleared. A shared placeholder drawable is created once, when the adapter first attaches
 * to a RecyclerView.
 */
package unnamed;

import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter implements AdapterActions{
    private List<ListItem> items = new ArrayList<>();
    private VectorDrawableCompat placeholderDrawable;

    private RouteHandler routeHandler;
    private boolean visible;
    /**
     * Holders attached while the adapter was hidden. Being a HashSet, it holds each holder once,
     * however often it attaches.
     */
    private HashSet<ProfileViewHolder> attachedHolders = new HashSet<>();

    public void addItems(List<ListItem> items){
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setRouteHandler(RouteHandler routeHandler){
        this.routeHandler=routeHandler;
    }

    /**
     * The holder gets the shared placeholder and a back reference to this adapter before its item
     * binds it.
     */
    public void bindHolder(ProfileViewHolder holder, int position){
        holder.setPlaceholderDrawable(placeholderDrawable);
        holder.setAdapter(this);
        items.get(position).bind(holder);
    }

    public void insertItem(int position, ListItem item){
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void recycleHolder(ProfileViewHolder holder){
        int position = holder.getAdapterPosition();
        // getAdapterPosition is negative (NO_POSITION) once the item is gone or a layout is
        // pending, so the binding is cleared rather than asking an item to unbind.
        if(position<0 || position>=items.size()){
            holder.setHolderBinding(null);
        } else {
            items.get(position).unbind(holder);
        }
        super.onViewRecycled(holder);
    }

    @Override public int getItemCount(){
        return items.size();
    }

    /**
     * Returns true so RecyclerView recycles the holder anyway, after its binding is released the
     * same way as in recycleHolder.
     */
    public boolean handleFailedRecycle(ProfileViewHolder holder){
        int position = holder.getAdapterPosition();
        if(position<0 || position>=items.size()){
            holder.setHolderBinding(null);
        } else {
            items.get(position).unbind(holder);
        }
        return true;
    }

    public void attachHolder(ProfileViewHolder holder){
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // Holders outside the list, or no longer matching their item, get neither visibility nor
        // tracking.
        if(position<0 || position>=items.size() || !items.get(position).matches(holder)){
            return;
        }

        if(visible){
            holder.setVisible(true);
        }else{
            attachedHolders.add(holder);
        }
    }

    public void detachHolder(ProfileViewHolder holder){
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        // Removed before the range check, so a stale holder cannot stay behind in the waiting set.
        attachedHolders.remove(holder);
        if(position<0 || position>=items.size() || !items.get(position).matches(holder)){
            return;
        }
        holder.setVisible(false);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        if(placeholderDrawable==null){
            placeholderDrawable = VectorDrawableCompat
                    .create(recyclerView.getContext().getResources(),
                            ResourceProvider.INSTANCE.getPlaceholderIcon(), null);
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindHolder((ProfileViewHolder)holder, position);
    }

    @Override public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder){
        return handleFailedRecycle((ProfileViewHolder)holder);
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder){
        attachHolder((ProfileViewHolder)holder);
    }

    @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder){
        detachHolder((ProfileViewHolder)holder);
    }

    @Override public void onViewRecycled(RecyclerView.ViewHolder holder){
        recycleHolder((ProfileViewHolder)holder);
    }

    public void replaceItems(List<ListItem>items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void removeAll(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * routeHandler must be set first, because each route call goes straight to it.
     */
    @Override public void routeToAbuse(String receiverId){
        routeHandler.routeToAbuse(receiverId);
    }

    @Override public void routeToChat(String receiverId){
        routeHandler.routeToChat(receiverId);
    }

    @Override public void routeToProfile(String receiverId){
        routeHandler.routeToProfile(receiverId);
    }

    @Override public void update(int position){
        // Out-of-range positions are ignored. With 3 items, for example, update(3) does nothing.
        if(position>=0 && position<items.size()){
            notifyItemChanged(position);
        }
    }

    public void setItemsVisible(boolean visible){
        // Repeated calls with the same value do nothing, so waiting holders are flushed only on a
        // change from false to true.
        if(this.visible==visible){
            return;
        }

        this.visible=visible;
        if(visible){
            // Removing through the iterator empties the set while walking it. Hiding the adapter
            // leaves holders that are already visible unchanged.
            Iterator<ProfileViewHolder>iterator=attachedHolders.iterator();
            while (iterator.hasNext()){
                iterator.next().setVisible(true);
                iterator.remove();
            }
        }
    }
}
