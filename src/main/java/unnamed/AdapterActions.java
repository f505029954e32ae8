package unnamed;

/**
 * What a list row's holder asks of its adapter.
 */
public interface AdapterActions {
    void routeToAbuse(String userId);

    void routeToChat(String userId);

    void routeToProfile(String userId);

    void update(int position);
}
