package app.deeplink;

public abstract class ViewIds {
    /**
     * Static and non-final, so the value can be reassigned at runtime.
     */
    public static int ar_progress_bar = 2131361925;
}
