/*
 * Holds the drawable resource ids of the photo grid's icons in one shared instance; the app sets
 * them and the grid reads them on each cell bind. Each getter returns 0 until its setter has run.
 */
package unnamed;

/**
 * Icons of the photo grid: approved, on moderation, delete, loading (reload) and load failed.
 */
public enum PhotoResources {
    INSTANCE;

    private int approvedIcon;
    private int moderationIcon;
    private int deleteIcon;
    private int reloadIcon;
    /**
     * Shown when a photo's image fails to load; reloadIcon is the placeholder while it loads.
     */
    private int loadFailedIcon;

    public void setApprovedIcon(int approvedIcon) {
        this.approvedIcon = approvedIcon;
    }

    public int getApprovedIcon() {
        return approvedIcon;
    }

    public void setModerationIcon(int moderationIcon) {
        this.moderationIcon = moderationIcon;
    }

    public int getModerationIcon() {
        return moderationIcon;
    }

    public void setDeleteIcon(int deleteIcon) {
        this.deleteIcon = deleteIcon;
    }

    public int getDeleteIcon() {
        return deleteIcon;
    }

    public void setReloadIcon(int reloadIcon) {
        this.reloadIcon = reloadIcon;
    }

    public int getReloadIcon() {
        return reloadIcon;
    }

    public void setLoadFailedIcon(int loadFailedIcon) {
        this.loadFailedIcon = loadFailedIcon;
    }

    public int getLoadFailedIcon() {
        return loadFailedIcon;
    }
}
