/*
 * Sets one static w_2, textStyle, at class load from a LazyInitializer made with 12 and the policy
 * Q_2.f.
 */
package app.trip.ui;

import r0.Q_2;
import r0.w_2;

import utils.LazyInitializer;

public abstract class DefaultTextStyle {
    public DefaultTextStyle() {
    }

    public static final w_2 textStyle;

    static {
        LazyInitializer instead = new LazyInitializer(12);
        Q_2 policy = Q_2.f;
        textStyle = new w_2(instead, policy);
    }
}
