/*
 * Binds one user into a profile row and marks the holder with this item, so matches tells whether
 * a recycled holder still shows this user; unbind clears the mark.
 */
package unnamed;

/**
 * A list row for one user.
 */
public class UserItem implements ListItem {
    private final User user;

    public UserItem(User user) {
        this.user = user;
    }

    @Override
    public void bind(ProfileViewHolder holder) {
        holder.setHolderBinding(this);
        holder.show(user);
    }

    @Override
    public void unbind(ProfileViewHolder holder) {
        holder.setHolderBinding(null);
    }

    @Override
    public boolean matches(ProfileViewHolder holder) {
        return holder.getHolderBinding() == this;
    }
}
