/*
 * An integer route code paired with an optional string payload, used as the event passed to a chat
 * view. It has no setters, and equality and hashing use both fields.
 */
package unnamed;

public class RouteData {
    private int routeCode;
    private String data;

    public RouteData(int routeCode, String data) {
        this.routeCode = routeCode;
        this.data = data;
    }

    public int getRouteCode() {
        return this.routeCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RouteData routeData = (RouteData) o;

        if (this.routeCode != routeData.routeCode) return false;
        // A null payload equals only another null payload.
        return this.data != null ? this.data.equals(routeData.data) : routeData.data == null;
    }

    public String getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        // For example code 8 with null data hashes to 31 * 8 + 0 = 248.
        return (31 * this.routeCode) + (this.data != null ? this.data.hashCode() : 0);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivateChatRouteData{");
        sb.append("routeCode=").append(this.routeCode);
        sb.append(", data='").append(this.data).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
