/*
 * Pairs a route code with a position, sent from presenter to view through onRouteData. The
 * position is a list index for the selection routes and a gender code for ROUTE_CHANGE_GENDER.
 * Equality and hashing use both ints: the hash is routeCode times 31 plus position, so code 4 with
 * position 1 gives 125.
 */
package unnamed;

public class SearchFilterRouteData {
    public static final int ROUTE_DONE = 0;
    public static final int ROUTE_TO_SELECT_LANGUAGE = 1;
    public static final int ROUTE_TO_SELECT_COUNTRY = 2;
    public static final int ROUTE_CHANGE_GENDER = 4;

    private int routeCode;
    private int position;

    public SearchFilterRouteData(int code, int position) {
        this.routeCode = code;
        this.position = position;
    }

    public int getRouteCode() {
        return routeCode;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchFilterRouteData that = (SearchFilterRouteData) o;

        if (routeCode != that.routeCode) return false;
        return position == that.position;

    }

    @Override
    public int hashCode() {
        int result = routeCode;
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        return "SearchFilterRouteData{" +
                "routeCode=" + routeCode +
                ", position=" + position +
                '}';
    }
}
