package vehicleresources;

import de.braberio.R;

/**
 * Drawables of the seat map's vehicle view: the body behind the seats of a bus or a train; and the
 * seat header's seat cell for each gender constraint.
 */
public abstract class DrawableResources {
    public static int bg_bus_vehicle = R.drawable.bg_bus_vehicle;
    public static int bg_train_vehicle = R.drawable.bg_train_vehicle;
    public static int bg_seat_default = R.drawable.bg_seat_default;
    public static int bg_seat_female = R.drawable.bg_seat_female;
    public static int bg_seat_male = R.drawable.bg_seat_male;
}
