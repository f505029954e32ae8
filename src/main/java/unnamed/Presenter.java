package unnamed;

/**
 * Marks an object that PresenterCache keeps for a view of type V across its recreation.
 */
public interface Presenter<V> {
}
