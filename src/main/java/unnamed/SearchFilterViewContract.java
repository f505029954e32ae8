/*
 * Callback pair through which a presenter pushes a filter model or a route event to a view. Both
 * are typed as Object, and the receiver casts them.
 */
package unnamed;

interface SearchFilterViewContract {
    void onModelData(Object data);

    void onRouteData(Object data);
}
