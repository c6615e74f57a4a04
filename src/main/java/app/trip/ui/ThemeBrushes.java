/*
 * Creates the static brushes N0_2 once at class load over a LazyInitializer made with 13.
 */
package app.trip.ui;

import r0.N0_2;

import utils.LazyInitializer;

public abstract class ThemeBrushes {
    public ThemeBrushes() {
    }

    public static final N0_2 brushes;

    static {
        LazyInitializer instead = new LazyInitializer(13);
        brushes = new N0_2(instead);
    }
}
