/*
 * Six reassignable static int identifiers for map styles, with separate india variants for
 * exploration, rti and station location.
 */
package app.resources;

public abstract class MapStyles {
    public static int default_map_style = 2131886081;
    public static int exploration_map_india_style = 2131886083;
    public static int exploration_map_style = 2131886084;
    public static int rti_map_india_style = 2131886089;
    public static int station_location_india_map_style = 2131886090;
    public static int station_location_map_style = 2131886091;
}
