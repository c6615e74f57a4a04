/*
 * Decides whether the app must update. It fetches a force-update configuration chosen by the app's
 * brand and compares its minimum SDK and minimum app version with the running device and build. An
 * SDK below the minimum yields UnsupportedSdk with the response's fallback URL, and this check
 * comes first. Otherwise a minimum app version above the build yields UpdateRequired. An Error
 * result, or a success that passes both checks, yields NoUpdate.
 */
package app.di7;

import android.os.Build;

import app.checkout4.SuggestionDependencies;
import app.preferences2.PreferencesViewModel;
import app.requests.ForceUpdateRequest;
import app.result.Error;
import app.result.Result;
import app.result.Success;
import app.update.NoUpdate;
import app.update.UnsupportedSdk;
import app.update.UpdateRequired;
import app.update.UpdateState;

import de.braberio.network.entity.forceupdate.ForceUpdateConfigurationResponse;

import kotlin.NoWhenBranchMatchedException;

public final class ForceUpdateChecker {

    public final PreferencesViewModel viewModel;

    public ForceUpdateChecker(PreferencesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public UpdateState resolveUpdateState() {
        PreferencesViewModel viewModel = this.viewModel;
        // Initialization runs before the lazy dependencies are first read.
        viewModel.injector.initializer.initialize();

        SuggestionDependencies suggestionDependencies = viewModel.lazyDependencies.getValue();
        Result result;

        // Brand ordinals 0, 1 and 2 each pick their own versions endpoint and pass 1, 2 or 3 to
        // the request; any other ordinal throws.
        switch (suggestionDependencies.config.getBrand().ordinal()) {
            case 0: {
                ForceUpdateRequest forceUpdateRequest = new ForceUpdateRequest(suggestionDependencies.service, suggestionDependencies.store, suggestionDependencies.api, suggestionDependencies.cache, 1);
                result = forceUpdateRequest.execute(forceUpdateRequest.service.getSecondaryForceUpdateVersions());
                break;
            }
            case 1: {
                ForceUpdateRequest forceUpdateRequest = new ForceUpdateRequest(suggestionDependencies.service, suggestionDependencies.store, suggestionDependencies.api, suggestionDependencies.cache, 2);
                result = forceUpdateRequest.execute(forceUpdateRequest.service.getTertiaryForceUpdateVersions());
                break;
            }
            case 2: {
                ForceUpdateRequest forceUpdateRequest = new ForceUpdateRequest(suggestionDependencies.service, suggestionDependencies.store, suggestionDependencies.api, suggestionDependencies.cache, 3);
                result = forceUpdateRequest.execute(forceUpdateRequest.service.getForceUpdateVersions());
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        // NoUpdate stays the answer when the request returns an Error, so a failed check does not
        // block the app.
        UpdateState updateState = NoUpdate.INSTANCE;
        if (result instanceof Success) {
            ForceUpdateConfigurationResponse response = (ForceUpdateConfigurationResponse) ((Success) result).data;
            // For example, a minimum app version of 9500 gives UpdateRequired while 9480 gives
            // NoUpdate, and an SDK below minSdkVersion takes precedence over either.
            if (Build.VERSION.SDK_INT < response.minSdkVersion) {
                updateState = new UnsupportedSdk(response.fallbackUrl);
            } else if (9480 < response.minAppVersion) {
                // 9480 is this build's version code
                updateState = UpdateRequired.INSTANCE;
            }
        } else if (!(result instanceof Error)) {
            throw new NoWhenBranchMatchedException();
        }

        return updateState;
    }
}
