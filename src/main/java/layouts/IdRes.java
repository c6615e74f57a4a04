package layouts;

import de.braberio.R;

/**
 * View ids of the ancillary screens' layouts that their code looks up.
 */
public abstract class IdRes {
    public static int vbdpw_close_button = R.id.vbdpw_close_button;
}
