package unnamed;

/**
 * Receives SearchFilterModel data and SearchFilterRouteData events for the dialog view.
 */
interface SearchFilterViewContract extends DataListener<SearchFilterModel, SearchFilterRouteData> {
}
