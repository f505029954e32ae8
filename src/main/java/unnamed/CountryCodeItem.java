package unnamed;

/**
 * A language the filter offers: its display name and how many users speak it.
 */
public class CountryCodeItem {
    private String language;
    private String count;

    public String getLanguage() {
        return language;
    }

    public String getCount() {
        return count;
    }
}
