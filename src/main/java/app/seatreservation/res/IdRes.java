package app.seatreservation.res;

import de.braberio.R;

/**
 * View ids of the seat reservation screen's views that its code looks up by id.
 */
public abstract class IdRes {
    public static int ct_badge = R.id.ct_badge;
}
