package unnamed;

/**
 * Texts of the main application; none are read yet.
 */
public enum MainTexts {
}
