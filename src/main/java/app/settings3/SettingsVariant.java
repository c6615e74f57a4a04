/*
 * Returns one of several fixed strings for each of five parts, chosen by the variant set at
 * construction.
 */
package app.settings3;

public final class SettingsVariant {
    public final int variant;

    public SettingsVariant(int i) {
        this.variant = i;
    }

    /**
     * Variants 0 and 1 each have their own value; any other variant makes parts A, C and E return
     * null.
     */
    public final String getPartA() {
        int i = this.variant;
        if (i != 0) {
            return i != 1 ? null : "urvxkl";
        }
        return "ab3t43";
    }

    /**
     * Parts B and D differ: besides the values for variants 0 and 1, any other variant gets a
     * third fixed string instead of null.
     */
    public final String getPartB() {
        int i = this.variant;
        if (i == 0) {
            return "yobh9n";
        }
        if (i != 1) {
            return "ozmvtj";
        }
        return "gd7j31";
    }

    public final String getPartC() {
        int i = this.variant;
        if (i != 0) {
            return i != 1 ? null : "ul3epe";
        }
        return "1kzawi";
    }

    public final String getPartD() {
        int i = this.variant;
        if (i == 0) {
            return "p5twzc";
        }
        if (i != 1) {
            return "3c5qol";
        }
        return "33kqj6";
    }

    public final String getPartE() {
        int i = this.variant;
        if (i != 0) {
            return i != 1 ? null : "d60li7";
        }
        return "tw9qeo";
    }
}
