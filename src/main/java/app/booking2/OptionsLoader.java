package app.booking2;

import app.passenger3.LookupStatus;
import app.passenger3.StatusLookup;
import app.passenger4.PassengerTrip;

import credentials.IsCredentialsCorrectUseCase;

import preferences.ObjectListPreference;
import prefs.PaymentMethodKeyHolder;

import reservation.payment.DisplayModePreference;
import reservation.payment.TicketTypesPreference;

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
     * preference's own decoder and deserializer.
     */
    public final List<PassengerTrip> getTicketTypes() {
        ObjectListPreference preference = this.ticketTypesPreference;
        PaymentMethodKeyHolder storage = preference.storage;
        List<PassengerTrip> ticketTypes;
        if (storage.isSet()) {
            if (!storage.isSet()) {
                throw new IllegalStateException("You should give before you get");
            }

            String json = storage.get();
            ticketTypes = Ke.a_2.M(preference.decoder.a(preference.deserializer, json));
        } else {
            ticketTypes = kotlin.collections.CollectionsKt.emptyList();
        }

        return ticketTypes;
    }

    /** Drops the stored ticket types and display mode. */
    public final void clear() {
        this.ticketTypesPreference.storage.clear();
        this.displayModePreference.clear();
    }
}
