package unnamed;

/**
 * Stand-in for the billing service's settings: its delay, key and mode.
 */
public enum PurchaseConfig {
    INSTANCE;

    private long delay;
    private String key;
    private int mode;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
