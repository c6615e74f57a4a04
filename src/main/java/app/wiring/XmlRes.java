/*
 * Holds three int constants named after XML files: debug preferences, file paths and a locales
 * config.
 */
package app.wiring;

public abstract class XmlRes {
    public static int debug_preferences = 2132148226;
    public static int file_paths = 2132148227;
    public static int locales_config = 2132148231;
}
