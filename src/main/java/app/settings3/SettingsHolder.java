/*
 * Wraps one int variant, fixed at construction and read through the field.
 */
package app.settings3;

public final class SettingsHolder {
    public final int variant;

    public SettingsHolder(int i) {
        this.variant = i;
    }
}
