package unnamed;

/**
 * Texts of the profile editor.
 */
public enum UiText {
    FEMALE, MALE, NAME, PROFILE, UNKNOWN, YEAR_OF_BIRTH, YOU;

    public String getValue() {
        return ConfigStore.INSTANCE.getText(this);
    }
}
