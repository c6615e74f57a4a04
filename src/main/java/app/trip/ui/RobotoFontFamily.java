/*
 * Builds one static r_2 font family at class load from four Roboto font resources, each paired
 * with a z_2 value by ya.a_2.d.
 */
package app.trip.ui;

import Nr.p_2;

import q1.E;
import q1.r_2;
import q1.z_2;

import app.resources4.FontRes;

public abstract class RobotoFontFamily {
    public static final r_2 fontFamily;

    static {
        E[] fonts = {ya.a_2.d(FontRes.roboto_light_v2138, z_2.e), ya.a_2.d(FontRes.roboto_regular_v2138, z_2.f), ya.a_2.d(FontRes.roboto_medium_v2138, z_2.g), ya.a_2.d(FontRes.roboto_bold_v2138, z_2.h)};
        fontFamily = new r_2(p_2.b(fonts));
    }
}
