package unnamed;

/**
 * Values the app sets at start; kept as given.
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
