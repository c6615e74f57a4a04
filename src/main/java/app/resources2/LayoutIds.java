/*
 * Holds static, non-final integer identifiers for four layout resources.
 */
package app.resources2;

public abstract class LayoutIds {

    public static int activity_exploration_map = 2131558454;

    public static int explore_locations_card = 2131558551;

    public static int fragment_exploration_map = 2131558569;

    public static int fragment_trip = 2131558612;

}
