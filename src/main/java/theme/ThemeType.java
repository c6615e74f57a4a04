package theme;

/** Which operator's app this is (the flavor's place in BusOperator); it picks the Braze API key. */
public final class ThemeType {
    public final int value;

    public ThemeType(int value) {
        this.value = value;
    }
}
