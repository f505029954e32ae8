/*
 * Holds one country option for the filter spinner: a name, a user-count label and an icon URL.
 * Only the name has a getter, and that is what the country adapter reads. Count and icon are read
 * back only through equals, hashCode and toString.
 */
package unnamed;

public class CountrySpinnerItem {
    private String name;
    private String count;
    private String iconUrl;

    public CountrySpinnerItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountrySpinnerItem that = (CountrySpinnerItem) o;

        // Each field is compared in turn with null-aware checks. The first mismatch returns false,
        // and the icon URL check decides the result.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return iconUrl != null ? iconUrl.equals(that.iconUrl) : that.iconUrl == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CountrySpinnerItem{" +
                "name='" + name + '\'' +
                ", count='" + count + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
