/*
 * Hosts the nearby stations screen as Compose content in a data-bound container. The lateinit
 * dependencies must be set before onCreate, which reads handleLocationPermission. onCreateView
 * builds the binding and the content, and onResume posts work to the created view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stations.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.U_2
import app.injection3.InjectedFragment
import app.binding.ComposeContainerBinding as FragmentStationsBinding
import app.config4.BuildVariantResolver
import app.consent.flow2.ConsentRunner
import app.location4.ScreenDependencies
import app.payment4.PaymentSupport
import app.stations.R
import app.prefs4.TrackingScreen
import androidx.compose.ui.platform.ViewCompositionStrategy

class StationsFragment : InjectedFragment() {
    lateinit var binding: FragmentStationsBinding
    lateinit var getAppVariant: BuildVariantResolver
    lateinit var handleLocationPermission: PaymentSupport
    lateinit var tracker: ConsentRunner
    lateinit var nearbyStationsComposableFactory: ScreenDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleLocationPermission.registerLocationPermissionLauncher(this, TrackingScreen.STATIONS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stations, container, false)
        // The view lifecycle owner is used instead of the fragment, so the binding stops observing
        // when the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.composeView) {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view lifetime rather than its window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeContentFactory(this@StationsFragment, 1).Content()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted, so it runs after onResume returns.
        requireView().post(U_2(24, this))
    }
}
