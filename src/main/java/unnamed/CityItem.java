/*
 * Holds one city option: a display name, a user-count label and an icon URL, all set through
 * setters after no-argument construction. Equality compares all three fields, and a null field
 * equals only null, so two items built from the same source data compare equal.
 */
package unnamed;

public class CityItem {
    private String name;
    private String count;
    private String iconUrl;

    public CityItem() {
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

        CityItem cityItem = (CityItem) o;

        if (name != null ? !name.equals(cityItem.name) : cityItem.name != null) return false;
        if (count != null ? !count.equals(cityItem.count) : cityItem.count != null) return false;
        return iconUrl != null ? iconUrl.equals(cityItem.iconUrl) : cityItem.iconUrl == null;

    }

    @Override
    public int hashCode() {
        // The hash is built as name hash, times 31 plus the count hash, times 31 plus the icon
        // hash. A null field adds 0, so an item whose fields are all null hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CityItem{" +
                "name='" + name + '\'' +
                ", count='" + count + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
