/*
 * Zero-argument callback bound to a NearbyStationsViewModel, where mode picks what invoke() does.
 * Mode 0 refreshes the stations. Any other mode checks location permission through the view
 * model's locationPermissionHandler, whose dependency slots supply the permission checker, the
 * tracking screen, the consent runner, a Boolean callback and the first argument to
 * CoroutineLauncher.launch.
 */
package app.location4;

import kotlin.Unit;

import app.analytics.PaymentAnalyticsEvent;

import app.prefs4.PromptOutcome;

import app.prefs4.ToggleState;

import app.prefs4.TrackingScreen;

import app.consent.flow2.ConsentRunner;

import app.support.ComponentHelper;

import app.stations.detail.NearbyStationsViewModel;

import app.location.LocationPermissionChecker;

import compose.PermissionFlowBlock;

import coroutines.CoroutineLauncher;

public final class PermissionCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final NearbyStationsViewModel viewModel;

    public PermissionCallback(NearbyStationsViewModel nearbyStationsViewModel, int mode) {
        this.mode = mode;
        this.viewModel = nearbyStationsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 returns right after refreshStations() and never touches the permission
                // handler.
                this.viewModel.refreshStations();
                return Unit.INSTANCE;
            // Every mode other than 0 takes this path, not only mode 1.
            default:
                ComponentHelper componentHelper = this.viewModel.locationPermissionHandler;
                boolean granted = ((LocationPermissionChecker) componentHelper.senaryDependency).hasLocationPermission(false, false);
                TrackingScreen trackingScreen = (TrackingScreen) componentHelper.primaryDependency;
                ConsentRunner consentRunner = (ConsentRunner) componentHelper.quinaryDependency;
                if (granted) {
                    // On the granted path, ENABLED is recorded for the tracking screen first, and
                    // only then does tertiaryDependency receive Boolean.TRUE.
                    consentRunner.applyAll(new PaymentAnalyticsEvent(ToggleState.ENABLED, trackingScreen));
                    ((kotlin.jvm.functions.Function1) componentHelper.tertiaryDependency).invoke(Boolean.TRUE);
                } else {
                    // On the denied path, DISABLED is logged before SHOWN, and only then is a
                    // PermissionFlowBlock handed to CoroutineLauncher.launch with secondaryDependency.
                    consentRunner.applyAll(new PaymentAnalyticsEvent(ToggleState.DISABLED, trackingScreen));
                    consentRunner.applyAll(new PaymentAnalyticsEvent(PromptOutcome.SHOWN, trackingScreen));
                    // PermissionFlowBlock gets the same componentHelper, so the launched block
                    // works on the same dependencies that this method read.
                    CoroutineLauncher.launch((F2.a_2) componentHelper.secondaryDependency, null, null, new PermissionFlowBlock(componentHelper, false, null), 3);
                }
                // Both branches return the same Unit.INSTANCE, so callers cannot tell which path ran.
                return Unit.INSTANCE;
        }
    }
}
