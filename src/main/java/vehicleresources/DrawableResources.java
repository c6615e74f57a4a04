package vehicleresources;

import de.braberio.R;

/** Drawables of the seat map's vehicle view: the body behind the seats of a bus or a train. */
public abstract class DrawableResources {
    public static int bg_bus_vehicle = R.drawable.bg_bus_vehicle;
    public static int bg_train_vehicle = R.drawable.bg_train_vehicle;
}
