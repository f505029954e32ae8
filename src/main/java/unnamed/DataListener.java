package unnamed;

/**
 * Receives data of type D and events of type E.
 */
public interface DataListener<D, E> {
    void onData(D data);

    void onEvent(E event);
}
