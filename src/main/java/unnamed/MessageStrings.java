package unnamed;

/**
 * Texts of the main screen's messages.
 */
public enum MessageStrings {
    TOUCH_AGAIN_TO_EXIT;

    public String getValue() {
        return ConfigStore.INSTANCE.getText(this);
    }
}
