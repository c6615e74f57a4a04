package switching;

import app.consent.flow2.ConsentRunner;
import app.inject.ActivityScopedProvider;
import app.melvarex.SignatureResult;
import app.session4.PassengerSection;
import di.provider.Provider3;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import passengers.AdditionalLuggageEligibility;
import passengers.LuggageLinkMapper;
import passengers.PassengerItemUiModelFactory;
import passengers.PassengersAndExtrasCardUiModel;

/**
 * The ticket details' passengers and extras card, made anew on every get(). The passenger rows
 * are written with the strings and resources of {@code passengerSection} (ActivityScopedProvider
 * kind 25); {@code analytics} gives the ConsentRunner and {@code ioDispatcher} the dispatcher the
 * card loads on. The seat info mapper (kind 26), trip-active check, luggage URL, main dispatcher and
 * remote config providers are kept for the trip's seat info, which the card does not show.
 */
public final class SwitchingProvider implements Provider3 {
    public final ActivityScopedProvider seatInfoMapper;
    public final ActivityScopedProvider passengerSection;
    public final Provider<?> tripActiveChecker;
    public final Provider<?> luggageUrlProvider;
    public final Provider<?> mainDispatcher;
    public final Provider<?> ioDispatcher;
    public final Provider<?> remoteConfig;
    public final Provider<?> analytics;

    public SwitchingProvider(ActivityScopedProvider seatInfoMapper, ActivityScopedProvider passengerSection, Provider<?> tripActiveChecker, Provider<?> luggageUrlProvider, Provider<?> mainDispatcher, Provider<?> ioDispatcher, Provider<?> remoteConfig, Provider<?> analytics) {
        this.seatInfoMapper = seatInfoMapper;
        this.passengerSection = passengerSection;
        this.tripActiveChecker = tripActiveChecker;
        this.luggageUrlProvider = luggageUrlProvider;
        this.mainDispatcher = mainDispatcher;
        this.ioDispatcher = ioDispatcher;
        this.remoteConfig = remoteConfig;
        this.analytics = analytics;
    }

    @Override
    public final Object get() {
        PassengerSection section = (PassengerSection) passengerSection.get();
        SignatureResult texts = section.getPassengerDataUiModel().result;
        PassengerItemUiModelFactory passengerItems = new PassengerItemUiModelFactory(
                new PassengerItemUiModelFactory.Creator(
                        new PassengerItemUiModelFactory.Dependencies(texts.getFormatterProvider(), texts.getResourcesProvider())));
        return new PassengersAndExtrasCardUiModel(
                passengerItems,
                new AdditionalLuggageEligibility(),
                new LuggageLinkMapper(),
                (ConsentRunner) analytics.get(),
                (CoroutineDispatcher) ioDispatcher.get());
    }
}
