/*
 * Holds two mutable static int constants named config and keep.
 */
package app.wiring;

public abstract class MiscRes {
    public static int config = 2131886080;
    public static int keep = 2131886087;
}
