package unnamed;

/**
 * A language option of the search filter with its code (the value the filter stores).
 */
public class ChatItem extends CountryCodeItem {
    private String value;

    public String getValue() {
        return value;
    }
}
