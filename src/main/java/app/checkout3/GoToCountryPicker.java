/*
 * Destination that carries a callback taking a ParcelablePickerCountry, compared, hashed and
 * printed only by that callback.
 */
package app.checkout3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import picker.ParcelablePickerCountry;

public final class GoToCountryPicker extends Destination {

    public GoToCountryPicker(Function1<ParcelablePickerCountry, Unit> onCountrySelect) {
        this.onCountrySelect = onCountrySelect;
    }

    public final Function1<ParcelablePickerCountry, Unit> onCountrySelect;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoToCountryPicker)) {
            return false;
        }
        GoToCountryPicker goToCountryPicker = (GoToCountryPicker) other;
        return this.onCountrySelect.equals(goToCountryPicker.onCountrySelect);
    }

    @Override
    public final int hashCode() {
        return this.onCountrySelect.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GoToCountryPicker(onCountrySelect=");
        sb.append(this.onCountrySelect);
        sb.append(")");
        return sb.toString();
    }
}
