/*
 * Holds one language option with a name and a user-count label, and the language adapter reads
 * only the name. Equality covers both fields, with null equal only to null. The hash is the name
 * hash times 31 plus the count hash, with 0 used for a null field.
 */
package unnamed;

public class LanguageSpinnerItem {
    private String name;
    private String count;

    public LanguageSpinnerItem() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LanguageSpinnerItem that = (LanguageSpinnerItem) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return count != null ? count.equals(that.count) : that.count == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (count != null ? count.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LanguageSpinnerItem{" +
                "name='" + name + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
