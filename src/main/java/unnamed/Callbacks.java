package unnamed;

/**
 * Marker for services that answer through a ResponseCallback.
 */
public interface Callbacks {

    /**
     * A call's outcome: the response, or an error cause (an Integer code in this SDK).
     */
    interface ResponseCallback<T, E> {
        void onSuccess(T response);

        void onError(E errorCause);
    }
}
