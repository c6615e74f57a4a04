/*
 * Provides two shared instances, Primary and Secondary, as static constants.
 */
package app.cities;

public final class CityListState extends CityStateBase {
    public static final CityListState Primary = new CityListState();
    public static final CityListState Secondary = new CityListState();
}
