/*
 * Shows the Zenlerio input fragment in a secure window and reports a screen-view event each time
 * the screen comes to the foreground. Unlike the other payment hosts, it handles no redirect
 * intents or activity results.
 */
package de.braberio.payments.ui.zenlerio

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import android.os.Bundle
import android.view.WindowManager
import app.base.ActivityHost
import app.base.InjectingActivity
import app.config4.BuildConfigCleaner
import app.consent.flow2.ConsentRunner
import app.zenlerio.ZenleRioInputFragment
import app.payment8.ThirdFragmentHostBinding as ActivityAdyenZenlerioBinding
import app.payment.res.LayoutIds
import androidx.databinding.DataBindingUtil as BindingComponents
import javax.inject.Inject
import zenlerio.ZenleRioNavigator

class AdyenZenleRioActivity : InjectingActivity(), ActivityHost {

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var navigator: ZenleRioNavigator

    @Inject
    lateinit var analytics: ConsentRunner

    override val screenName: String = "Adyen Zenlerio"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild.reset()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val binding =
            BindingComponents.setContentView(LayoutIds.activity_adyen_zenlerio, this) as ActivityAdyenZenlerioBinding

        // Adding the fragment only when there is no saved state avoids a duplicate after rotation,
        // since the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            val fragment = ZenleRioInputFragment()
            navigator.showFragment(fragment, "AdyenZenlerioInputFragment")
        }
    }

    /**
     * Tracking here rather than in onCreate records a view every time the screen resumes,
     * including returns from the background or from another activity. The event is sent through
     * the injected ConsentRunner.
     */
    override fun onResume() {
        super.onResume()
        analytics.track(TypedTrackingEvent(ScreenName.ADYEN_ZENLERIO_SCREEN))
    }

    private companion object {
        const val NO_REQUEST = 0
    }
}
