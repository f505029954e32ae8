package unnamed;

/**
 * Stand-in for the ad service's settings: the delay the app sets, kept as given.
 */
public enum MonetizeConfig {
    INSTANCE;

    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
