package unnamed;

/**
 * The app's global values: a ratio and a limit, set at start.
 */
public enum GlobalConfig {
    INSTANCE;

    private float ratio;
    private int limit;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
