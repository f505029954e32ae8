package unnamed;

/**
 * The session's extra configuration text, from the server's settings.
 */
public enum ExtraConfig {
    INSTANCE;

    private String config;

    public void setConfig(String config) {
        this.config = config;
    }
}
