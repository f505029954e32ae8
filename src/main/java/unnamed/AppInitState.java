package unnamed;

/**
 * Whether the login and the init tasks have finished in this process.
 */
public enum AppInitState {
    INSTANCE;

    private volatile boolean finished;

    public boolean isFinished() {
        return finished;
    }

    void setFinished(boolean finished) {
        this.finished = finished;
    }
}
