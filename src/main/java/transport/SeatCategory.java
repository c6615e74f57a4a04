/*
 * ReleaseResult subtype with three shared static instances named first, second and third.
 */
package transport;

public final class SeatCategory extends ReleaseResult {
    public static final SeatCategory first = new SeatCategory();
    public static final SeatCategory second = new SeatCategory();
    public static final SeatCategory third = new SeatCategory();
}
