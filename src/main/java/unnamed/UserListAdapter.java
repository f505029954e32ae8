/*
 * Makes each row of the user lists from the user_list_item layout, inflated into a
 * ProfileViewHolder and not attached until the list adds it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The user lists' adapter: user_list_item rows.
 */
public class UserListAdapter extends ItemListAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false));
    }
}
