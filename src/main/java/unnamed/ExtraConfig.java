package unnamed;

/**
 * The session's extra configuration text; kept as given.
 */
public enum ExtraConfig {
    INSTANCE;

    private String config;

    public void setConfig(String config) {
        this.config = config;
    }
}
