/*
 * Process-wide holder of the splash screen's background drawable resource id; it is zero until
 * setBackground is called.
 */
package unnamed;

/**
 * The splash screen's background drawable.
 */
public enum SplashConfig {
    INSTANCE;

    private int background;

    public void setBackground(int background) {
        this.background = background;
    }

    public int getBackground() {
        return background;
    }
}
