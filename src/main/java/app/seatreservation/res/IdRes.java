package app.seatreservation.res;

import de.braberio.R;

/**
 * View ids of the ancillary screens (seat reservation, luggage) that their code looks up by id.
 */
public abstract class IdRes {
    public static int ael_fragment_container = R.id.ael_fragment_container;
    public static int asrt_fragment_container = R.id.asrt_fragment_container;
    public static int ct_badge = R.id.ct_badge;
}
