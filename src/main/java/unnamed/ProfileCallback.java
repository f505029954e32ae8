package unnamed;

/**
 * Receives the outcome of a profile save: success, or failure with a numeric reason.
 */
public interface ProfileCallback {
    void onSaved();

    void onFailed(int reason);
}
