/*
 * Holds four long color values, each N.d applied to a hex literal, and LocalBrandColors, an N0_2
 * over a LazyInitializer made with 11, all set at class load.
 */
package app.trip.ui;

import L0.N;

import r0.N0_2;

import utils.LazyInitializer;

public abstract class ColorPalette {
    public static final N0_2 LocalBrandColors;
    public static final long primaryColor = N.d(0xFF8A27FBL);
    public static final long secondaryColor = N.d(0xFF0047DEL);
    public static final long surfaceColor = N.d(0xFF8B8B8BL);
    public static final long errorColor = N.d(0xFF646464L);

    static {
        LazyInitializer lazyInitializer = new LazyInitializer(11);
        LocalBrandColors = new N0_2(lazyInitializer);
    }
}
