/*
 * Lists the distance units the settings offer. Each unit has a storage key, label and symbol
 * string resource ids, and a factor that turns meters into that unit. A static block copies the
 * keys, in declaration order, into keyArray, giving ["miles", "kilometers"].
 */
package app.distance;

import app.resource.ids.StringResources;

import java.util.ArrayList;

public enum DistanceUnit {
    MILES("miles", StringResources.settings_distance_unit_miles, StringResources.settings_distance_unit_miles_symbol, 0.0006213712f),
    KILOMETERS("kilometers", StringResources.settings_distance_unit_kilometers, StringResources.settings_distance_unit_kilometers_symbol, 0.001f);

    public static final DistanceUnitLookup Companion = DistanceUnitLookup.INSTANCE;

    public static final String[] keyArray;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String key;

    private final int label;

    private final int symbol;

    private final float conversionFromMetersConstant;

    static {
        // values() follows declaration order, so each index in keyArray equals the unit's ordinal.
        DistanceUnit[] units = values();

        ArrayList values = new ArrayList(units.length);

        for (DistanceUnit distanceUnit : units) {
            values.add(distanceUnit.key);
        }

        keyArray = (String[]) values.toArray(new String[0]);
    }

    DistanceUnit(String key, int label, int symbol, float conversionFromMetersConstant) {
        this.key = key;

        this.label = label;
        this.symbol = symbol;
        this.conversionFromMetersConstant = conversionFromMetersConstant;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return DistanceUnit.ENTRIES;
    }

    /**
     * Multiplies meters by the unit's factor; for example, 1500 meters gives 1.5 kilometers or
     * about 0.932 miles.
     */
    public float getDistanceFromMeters(float distance) {
        float conversion = this.conversionFromMetersConstant;

        return (conversion * distance);
    }

    public String getKey() {
        return this.key;
    }

    public int getLabel() {
        return this.label;
    }

    public int getSymbol() {
        return this.symbol;
    }
}
