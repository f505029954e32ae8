package unnamed;

/**
 * One row of an ItemListAdapter; it binds itself to the holder that shows it.
 */
public interface ListItem {
    void bind(ProfileViewHolder holder);

    void unbind(ProfileViewHolder holder);

    /** Whether the holder shows this item. */
    boolean matches(ProfileViewHolder holder);
}
