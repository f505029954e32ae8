package unnamed;

/**
 * Texts of the market.
 */
public enum MarketStrings {
    MARKET;

    public String getValue() {
        return ConfigStore.INSTANCE.getText(this);
    }
}
