package app.booking2;

import app.passenger3.LookupStatus;
import app.passenger3.StatusLookup;
import app.passenger4.PassengerTrip;

import credentials.IsCredentialsCorrectUseCase;

import preferences.ObjectListPreference;
import prefs.PaymentMethodKeyHolder;

import reservation.payment.DisplayModePreference;
import reservation.payment.TicketTypesPreference;

import de.braberio.storage.entity.passenger.LocalPassengerTrip;
import mapping.PassengerTripMappingKt;

import java.util.List;

public final class OptionsLoader {
    public final TicketTypesPreference ticketTypesPreference;
    public final DisplayModePreference displayModePreference;
    public final IsCredentialsCorrectUseCase isCredentialsCorrectUseCase;

    public OptionsLoader(TicketTypesPreference ticketTypesPreference, DisplayModePreference displayModePreference, IsCredentialsCorrectUseCase isCredentialsCorrectUseCase) {
        this.ticketTypesPreference = ticketTypesPreference;
        this.displayModePreference = displayModePreference;
        this.isCredentialsCorrectUseCase = isCredentialsCorrectUseCase;
    }

    /**
     * Falls back to LookupStatus.DEFAULT when nothing is stored; a stored key is mapped through
     * fromKey.
     */
    public final LookupStatus getDisplayMode() {
        PaymentMethodKeyHolder preference = this.displayModePreference;
        LookupStatus displayMode;
        if (preference.isSet()) {
            String key = preference.get();
            displayMode = StatusLookup.INSTANCE.fromKey(key);
        } else {
            displayMode = LookupStatus.DEFAULT;
        }

        return displayMode;
    }

    /**
     * Returns an empty list when no JSON is stored. Otherwise the stored JSON is decoded with this
     * preference's own serializer and element type.
     */
    public final List<LocalPassengerTrip> getTicketTypes() {
        ObjectListPreference preference = this.ticketTypesPreference;
        PaymentMethodKeyHolder storage = preference.storage;
        List<LocalPassengerTrip> ticketTypes;
        if (storage.isSet()) {
            if (!storage.isSet()) {
                throw new IllegalStateException("You should give before you get");
            }

            String json = storage.get();
            ticketTypes = (List<LocalPassengerTrip>) preference.getSerializer().listFromJson(preference.getType(), json);
        } else {
            ticketTypes = kotlin.collections.CollectionsKt.emptyList();
        }

        return ticketTypes;
    }

    /** Replaces the stored trips, as the passenger writer stores them. */
    public final void setTicketTypes(List<LocalPassengerTrip> trips) {
        this.ticketTypesPreference.set(trips);
    }

    /** The stored trips as the passenger forms use them (app.passenger4.PassengerTrip). */
    public final List<PassengerTrip> getTrips() {
        return PassengerTripMappingKt.toPassengerTrips(getTicketTypes());
    }

    /** Drops the stored ticket types and display mode. */
    public final void clear() {
        this.ticketTypesPreference.storage.clear();
        this.displayModePreference.clear();
    }
}
