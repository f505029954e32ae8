package unnamed;

/**
 * Stand-in for the ad service's settings: the delay before an ad.
 */
public enum MonetizeConfig {
    INSTANCE;

    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
