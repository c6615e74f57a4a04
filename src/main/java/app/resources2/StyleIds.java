/*
 * Holds static integer identifiers for the two exploration map style resources.
 */
package app.resources2;

public abstract class StyleIds {

    public static int exploration_map_india_style = 2131886083;

    public static int exploration_map_style = 2131886084;

}
