package unnamed;

/**
 * Texts of the photo module; none are read yet.
 */
public enum PhotoTexts {
}
