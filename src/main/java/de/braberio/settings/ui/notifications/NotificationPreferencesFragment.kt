/*
 * Builds the notification preferences view. onCreateView inflates the layout, gets a NativeRootLib
 * view model from the fragment's own store and factory, copies each stored channel setting into
 * its enabled flag, and derives allEnabled from the three flags. Only after that is the view model
 * assigned to the binding, so the binding first sees the flags already set. binding is lateinit
 * and exists only once onCreateView has run.
 */
package de.braberio.settings.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import channels.NotificationChannelType
import ticket.databinding.SwitchBaseBinding
import app.injection3.InjectedFragment
import settingsres.R
import viewmodel.NativeRootLib

class NotificationPreferencesFragment : InjectedFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // bind and setup the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_preferences, container, false)
        // get the view model and connect it to the layout
        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras).get(NativeRootLib::class.java)

        // copy each stored channel preference into its switch state
        NotificationChannelType.entries.map {
            // Because the when is the lambda's result, it must cover every NotificationChannelType
            // entry, so a new entry needs its own branch here.
            when(it) {
            // A setting with no stored value counts as off: when hasValue is false, the && stops
            // before value is read.
            NotificationChannelType.MARKETING_PROMOTIONS -> viewModel.marketingEnabled.set(viewModel.marketingPreference.setting.hasValue() && viewModel.marketingPreference.setting.value)
            NotificationChannelType.FEATURES_FUNCTIONAL -> viewModel.featuresEnabled.set(viewModel.featuresPreference.setting.hasValue() && viewModel.featuresPreference.setting.value)
            NotificationChannelType.TRIP_INFO -> viewModel.tripInfoEnabled.set(viewModel.tripInfoPreference.setting.hasValue() && viewModel.tripInfoPreference.setting.value)
            }}

        // allEnabled is true only when all three channels are on; for example, trip info on with
        // marketing off gives false.
        viewModel.allEnabled.set(viewModel.tripInfoEnabled.get() && viewModel.marketingEnabled.get() && viewModel.featuresEnabled.get())
        binding.viewModel = viewModel
        return binding.root
    }

    // the binding for the view
    lateinit var binding: SwitchBaseBinding
}
