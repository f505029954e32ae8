package unnamed;

/**
 * The session's feature flag: on when the server's settings say 1.
 */
public enum FeatureFlags {
    INSTANCE;

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
