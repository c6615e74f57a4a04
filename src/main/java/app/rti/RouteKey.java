/*
 * Holds notification intents and an int preference, and builds a string key for a trip from its
 * first leg only. buildKey is static and uses neither field.
 */
package app.rti;

import app.prefs5.IntPreference;
import app.trip.TripLegMetadata;
import app.trip.TripMetadata;

import kotlin.collections.CollectionsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RouteKey {
    public final RtiNotificationIntents intents;
    public final IntPreference preference;

    public RouteKey(@NotNull RtiNotificationIntents rtiNotificationIntents, @NotNull IntPreference intPreference) {
        this.intents = rtiNotificationIntents;
        this.preference = intPreference;
    }

    // Joins ride, origin station and destination station of the leg with '#'.
    @NotNull
    public static String buildKey(@NotNull TripMetadata tripMetadata) {
        List<TripLegMetadata> arrayList = tripMetadata.getLegs();
        // Only the first leg counts, so trips that share a first leg get the same key. For
        // example, ride R from A to B gives "R#A#B". CollectionsKt.first throws
        // NoSuchElementException when the leg list is empty.
        return CollectionsKt.first(arrayList).getRideUuid() + "#" + CollectionsKt.first(arrayList).getFromStationUuid() + "#" + CollectionsKt.first(arrayList).getToStationUuid();
    }
}
