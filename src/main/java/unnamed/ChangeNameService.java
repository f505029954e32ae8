/*
 * Contract for sending a profile change and reporting the outcome through a callback.
 */
package unnamed;

public interface ChangeNameService extends Callbacks {
    void requestChangeName(String name, Integer birthYear, Integer gender, Callbacks.ResponseCallback<ChangeNameResponse, Integer> callback);
}
