/*
 * Immutable wrapper that holds a CityPickerActivity reference for passing to other code.
 */
package app.city;

import de.braberio.connections.ui.autocomplete.city.CityPickerActivity;

public final class CityPickerActivityHolder {
    public final CityPickerActivity activity;

    public CityPickerActivityHolder(CityPickerActivity cityPickerActivity) {
        this.activity = cityPickerActivity;
    }
}
