/*
 * Abstract holder exposing a shared GlobalSettings instance through the static Companion field.
 */
package app.state2;

public abstract class Constants {

    public static final GlobalSettings Companion = new GlobalSettings();
}
