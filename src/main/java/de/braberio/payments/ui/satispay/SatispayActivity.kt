/*
 * Runs the Satispay payment screen in a window with FLAG_SECURE set, placing a SatispayPayFragment
 * under the tag SatispayPayReservationFragment when the activity is first created. A later deep
 * link delivered through onNewIntent clears the injected ApplicationIdHolder and, when the link
 * begins with the Satispay return prefix, is handed to the fragment found by that tag if it is an
 * IntentHandler. The local binding is not kept, since nothing after setContentView uses it.
 */
package de.braberio.payments.ui.satispay

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.payment8.EleventhFragmentHostBinding as ActivitySatispayBinding
import app.config4.BuildConfigCleaner
import javax.inject.Inject
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment.res.ViewIds
import app.applicationid.ApplicationIdHolder
import app.payment.satispay.SatispayPayFragment
import app.payments.satispay.SatispayActivityHolder

class SatispayActivity : InjectingActivity(), ActivityHost {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var navigator: SatispayActivityHolder

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    override val screenName: String = "Satispay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val binding = BindingComponents.setContentView(LayoutIds.activity_satispay, this) as ActivitySatispayBinding
        // Only on first creation; a recreated activity gets the tagged fragment back from the
        // fragment manager, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = SatispayPayFragment()
            addFragment(fragment)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.data != null) {
            val uriString = intent.data!!.toString()
            getAdyenRedirectUrl.clear()
            // Redirect back from payment method website
            if (uriString.startsWith("satispay://payments.example/satispay", false)) {
                val fragment = supportFragmentManager.findFragmentByTag("SatispayPayReservationFragment")
                // The type check makes a fragment under this tag that cannot take an intent be
                // skipped silently instead of failing on a cast.
                if (fragment != null && fragment is IntentHandler) {
                    fragment.handleIntent(intent)
                }
            }
        }
    }

    private fun addFragment(fragment: Fragment) {
        navigator.activity.supportFragmentManager.commit {
            replace(ViewIds.as_fragment_container, fragment, "SatispayPayReservationFragment")
        }
    }
}
