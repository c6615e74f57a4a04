/*
 * Base for the continent choices, holding a numeric id and a string resource id.
 */
package app.autocomplete;

public abstract class ContinentOption {
    public final int id;
    public final String key;
    public final int nameResId;

    public ContinentOption(int id, int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
        // key is the resource id written as decimal text, so a nameResId of 42 gives "42".
        this.key = String.valueOf(nameResId);
    }
}
