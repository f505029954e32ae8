package unnamed;

import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * A user row: avatar (loaded while the list is visible), name and age; taps go to the adapter.
 */
public class ProfileViewHolder extends RecyclerView.ViewHolder {
    private final ImageView avatar;
    private final TextView name;
    private final TextView age;
    private AdapterActions adapter;
    private Drawable placeholder;
    private ListItem binding;
    private User user;

    public ProfileViewHolder(View view) {
        super(view);
        avatar = view.findViewById(R.id.iv_avatar);
        name = view.findViewById(R.id.tv_name);
        age = view.findViewById(R.id.tv_age);
        view.setOnClickListener(v -> adapter.routeToChat(user.getUserId()));
        avatar.setOnClickListener(v -> adapter.routeToProfile(user.getUserId()));
        view.findViewById(R.id.iv_report).setOnClickListener(v -> adapter.routeToAbuse(user.getUserId()));
    }

    public void setAdapter(AdapterActions adapter) {
        this.adapter = adapter;
    }

    public void setPlaceholderDrawable(VectorDrawableCompat placeholder) {
        // Each row its own copy, made once, as Picasso resizes the placeholder it fades from; the
        // copy is of the drawable the shared one shows, since a wrapped bitmap has no vector state.
        if (this.placeholder == null && placeholder != null) {
            this.placeholder = placeholder.getCurrent().getConstantState().newDrawable(avatar.getResources()).mutate();
        }
    }

    public void setHolderBinding(ListItem binding) {
        this.binding = binding;
    }

    public ListItem getHolderBinding() {
        return binding;
    }

    void show(User user) {
        this.user = user;
        name.setText(user.getUserName());
        age.setText(user.getAge() > 0 ? String.valueOf(user.getAge()) : "");
        avatar.setImageDrawable(placeholder);
    }

    /** Loads the avatar when shown (null = no image: the placeholder stays), cancels it when hidden. */
    public void setVisible(boolean visible) {
        Picasso picasso = Picasso.with(avatar.getContext());
        if (visible) {
            String url = user.getAvatarUrl();
            picasso.load(TextUtils.isEmpty(url) ? null : url)
                    .placeholder(placeholder)
                    .error(ResourceProvider.INSTANCE.getLoadFailedIcon())
                    .into(avatar);
        } else {
            picasso.cancelRequest(avatar);
        }
    }
}
