/*
 * Drawable resource ids for expiry images, kept as public static int fields.
 */
package app.cart4;

public abstract class DrawableResources {

    public static int ic_stat_notify_expired = 2131231183;

    public static int img_reservation_expired = 2131231221;
}
