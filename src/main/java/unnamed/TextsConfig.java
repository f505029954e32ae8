package unnamed;

/**
 * Names the enum whose texts ConfigStore loads.
 */
public abstract class TextsConfig {
    protected abstract Class getTextsEnum();
}
