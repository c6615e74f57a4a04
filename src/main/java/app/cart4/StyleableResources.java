/*
 * Styleable attributes of DialogView. Each DialogView_ index selects an entry of the array; for
 * example, dvTitle at 4 is its fifth entry.
 */
package app.cart4;

public abstract class StyleableResources {

    public static int[] DialogView = {2130969050, 2130969051, 2130969052, 2130969053, 2130969054};

    public static int DialogView_dvImage = 0;

    public static int DialogView_dvMessage = 1;

    public static int DialogView_dvPrimaryButton = 2;

    public static int DialogView_dvSecondaryButton = 3;

    public static int DialogView_dvTitle = 4;
}
