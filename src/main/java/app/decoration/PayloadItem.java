package app.decoration;

/**
 * The title, payload and view type are fixed at construction.
 */
public abstract class PayloadItem {
    public final String title;
    public final Object payload;
    public final int viewType;

    public PayloadItem(String str, Object obj, int i) {
        this.title = str;
        this.payload = obj;
        this.viewType = i;
    }

}
