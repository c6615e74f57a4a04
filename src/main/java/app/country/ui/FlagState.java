/*
 * Country picker event carrying one boolean flag set at construction.
 */
package app.country.ui;

public final class FlagState extends CountryPickerEvent {
    public final boolean flag;

    public FlagState(boolean flag) {
        this.flag = flag;
    }
}
