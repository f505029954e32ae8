/*
 * Holds, in one enum-backed instance, the drawable ids the market and advert screens show and the
 * app's main activity class; the app sets them once at startup and screens read them back through
 * the getters.
 */
package unnamed;

/**
 * The icons of the market and advert screens, and the app's main activity.
 */
public enum PromoConfig {
    INSTANCE;

    /**
     * Each id is 0, which names no resource, until its setter runs, so setup must come before the
     * first screen that reads it.
     */
    private int downloadIcon;
    private int noPictureIcon;
    private int playMarketIcon;
    private int usersIcon;
    private Class mainActivity;

    public void setDownloadIcon(int downloadIcon) {
        this.downloadIcon = downloadIcon;
    }

    public int getDownloadIcon() {
        return downloadIcon;
    }

    public void setNoPictureIcon(int noPictureIcon) {
        this.noPictureIcon = noPictureIcon;
    }

    public int getNoPictureIcon() {
        return noPictureIcon;
    }

    public void setPlayMarketIcon(int playMarketIcon) {
        this.playMarketIcon = playMarketIcon;
    }

    public int getPlayMarketIcon() {
        return playMarketIcon;
    }

    public void setUsersIcon(int usersIcon) {
        this.usersIcon = usersIcon;
    }

    public int getUsersIcon() {
        return usersIcon;
    }

    public void setMainActivity(Class mainActivity) {
        this.mainActivity = mainActivity;
    }
}
