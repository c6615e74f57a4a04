/*
 * Declares a flag type whose static instance holds the key "android_gh_show_new_stations_warning".
 */
package app.featureflag;

public final class ShowNewStationsWarning extends FeatureFlag2 {
    public static final ShowNewStationsWarning SHOW_NEW_STATIONS_WARNING = new ShowNewStationsWarning("android_gh_show_new_stations_warning");

    public ShowNewStationsWarning(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares only the class; the constant hashCode below depends on that.
        return this == obj || (obj instanceof ShowNewStationsWarning);
    }

    @Override
    public final int hashCode() {
        return 1209326160;
    }

    @Override
    public final String toString() {
        // Gives the class name, not the key.
        return "ShowNewStationsWarning";
    }
}
