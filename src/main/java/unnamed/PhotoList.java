package unnamed;

/**
 * A list of frames that CallPresenter adds to or replaces.
 */
public interface PhotoList<T> {
    void push(T... items);

    void reset(T... items);
}
