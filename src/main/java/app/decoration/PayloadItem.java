/*
 * Abstract base that gives each subclass a title, a payload of any type and an int view type, all
 * fixed at construction.
 */
package app.decoration;

public abstract class PayloadItem {
    public final String title;
    public final Object payload;
    public final int viewType;

    public PayloadItem(String title, Object payload, int viewType) {
        this.title = title;
        this.payload = payload;
        this.viewType = viewType;
    }

}
