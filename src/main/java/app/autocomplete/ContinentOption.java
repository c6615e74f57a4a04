package app.autocomplete;

public abstract class ContinentOption {
    public final int id;
    public final String key;
    public final int nameResId;

    public ContinentOption(int i, int i2) {
        this.id = i;
        this.nameResId = i2;
        // The key is the resource id as text; for example, 2131 gives "2131".
        this.key = String.valueOf(i2);
    }
}
