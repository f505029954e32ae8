/*
 * One enum-backed holder the app fills at startup with its main activity class and raw and
 * drawable resource ids; SDK screens such as the user rows and the stream panel read the icons
 * back through the getters.
 */
package unnamed;

/**
 * Resources the app hands to the SDK: its main activity, sounds and list icons.
 */
public enum ResourceProvider {
    INSTANCE;

    /**
     * Every id below stays 0, which names no resource, until its setter runs.
     */
    private Class mainActivity;
    private int notificationSound;
    private int messageSound;
    private int newMessageSound;
    private int placeholderIcon;
    private int loadFailedIcon;

    public void setMainActivity(Class mainActivity) {
        this.mainActivity = mainActivity;
    }

    public Class getMainActivity() {
        return mainActivity;
    }

    public void setNotificationSound(int notificationSound) {
        this.notificationSound = notificationSound;
    }

    public int getNotificationSound() {
        return notificationSound;
    }

    public void setMessageSound(int messageSound) {
        this.messageSound = messageSound;
    }

    public int getMessageSound() {
        return messageSound;
    }

    public void setNewMessageSound(int newMessageSound) {
        this.newMessageSound = newMessageSound;
    }

    public int getNewMessageSound() {
        return newMessageSound;
    }

    /**
     * The reload icon stands in an image's place while it loads.
     */
    public void setReloadIcon(int reloadIcon) {
        // Stored as the placeholder icon, so getPlaceholderIcon returns what this receives.
        this.placeholderIcon = reloadIcon;
    }

    public int getPlaceholderIcon() {
        return placeholderIcon;
    }

    public void setLoadFailedIcon(int loadFailedIcon) {
        this.loadFailedIcon = loadFailedIcon;
    }

    public int getLoadFailedIcon() {
        return loadFailedIcon;
    }
}
