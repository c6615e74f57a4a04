/*
 * Three renderer kinds with no extra data. getEntries() returns their Kotlin EnumEntries in
 * declaration order.
 */
package app.renderer;

public enum RendererType {
    NATIVE,
    HYBRID,
    UNSUPPORTED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
