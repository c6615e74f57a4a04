/*
 * Enumerates six operator-and-build combinations, a Debug and a Release for each of three
 * operators, exposed through getEntries.
 */
package app.config4;

public enum BusOperatorVariant {
    BraberioDebug,
    BraberioRelease,
    GreyhoundDebug,
    GreyhoundRelease,
    KamilkocDebug,
    KamilkocRelease;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
