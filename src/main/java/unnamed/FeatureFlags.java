package unnamed;

/**
 * The session's feature flag; kept as given.
 */
public enum FeatureFlags {
    INSTANCE;

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
