/*
 * Holds one gender option: a label and a drawable resource id. The id is a primitive int, so an
 * item whose icon was never set carries 0. Equality and hashing compare that int directly,
 * together with the null-aware name check.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public class GenderItem {
    private String name;
    @DrawableRes
    private int iconRes;

    public GenderItem() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GenderItem that = (GenderItem) o;

        if (iconRes != that.iconRes) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + iconRes;
        return result;
    }

    @Override
    public String toString() {
        return "GenderItem{" +
                "name='" + name + '\'' +
                ", iconRes=" + iconRes +
                '}';
    }
}
