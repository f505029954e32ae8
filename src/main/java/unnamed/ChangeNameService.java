package unnamed;

/**
 * Reports either the response or an Integer reason code through the callback.
 */
public interface ChangeNameService extends Callback2 {
    void requestChangeName(String name, Integer birthYear, Integer gender, Callback2.ResponseCallback<ChangeNameResponse, Integer> callback);
}
