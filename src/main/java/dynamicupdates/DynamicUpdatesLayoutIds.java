package dynamicupdates;

import de.braberio.R;

/**
 * Layout resource ids of the announcement and interview cards.
 */
public abstract class DynamicUpdatesLayoutIds {
    public static int view_dynamic_announcement_banner = R.layout.view_dynamic_announcement_banner;
    public static int view_dynamic_announcement_card = R.layout.view_dynamic_announcement_card;
    public static int view_interview_card = R.layout.view_interview_card;
}
