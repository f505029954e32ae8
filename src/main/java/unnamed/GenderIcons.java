package unnamed;

/**
 * The female and male icons of the search filter, from ResourceConfig.
 */
public enum GenderIcons {
    INSTANCE;

    public int femaleIconRes() {
        return ResourceConfig.INSTANCE.getFemaleIcon();
    }

    public int maleIconRes() {
        return ResourceConfig.INSTANCE.getMaleIcon();
    }
}
