package supportres;

import de.braberio.R;

/**
 * Layout resource ids of the support module: the legal notice screen and the "more" tab.
 */
public abstract class NativeRootLib {
    public static int activity_legal_notice_web_view = R.layout.activity_legal_notice_web_view;
    public static int fragment_legal_notice_web_view = R.layout.fragment_legal_notice_web_view;
    public static int fragment_more = R.layout.fragment_more;
}
