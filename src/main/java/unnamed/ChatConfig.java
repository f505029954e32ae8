package unnamed;

/**
 * How often an open chat polls for messages and a shown list refreshes, in milliseconds.
 */
public enum ChatConfig {
    INSTANCE;

    private long pollInterval = 5000;
    private long refreshInterval = 5000;

    public void setPollInterval(long pollInterval) {
        this.pollInterval = pollInterval;
    }

    public long getPollInterval() {
        return pollInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }
}
