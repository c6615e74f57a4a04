package consent5

import androidx.fragment.app.FragmentActivity

class ConsentLayerLauncher(
    private val consentRepository: ConsentManager,
    private val context: FragmentActivity,
) {

    // Opens the banner on its first layer; the user's choice goes back to the consent manager.
    fun showFirstLayer() {
        val branding = ConsentManager.createConsentLayerBranding(context.applicationContext)
        val banner = r3.g_2(context, Ld.c_2(branding, null, 14))

        // Sends the banner's result to handleUserResponse, which applies and tracks the user's
        // choice.
        banner.d = consentRepository::handleUserResponse

        val usercentrics = r3.e_2.t()
        usercentrics.c(null, null, Ld.w_2(banner, usercentrics, 0))
    }

    // Opens the banner directly on its second layer.
    fun showSecondLayer() {
        val branding = ConsentManager.createConsentLayerBranding(context.applicationContext)
        val banner = r3.g_2(context, Ld.c_2(branding, Ld.p_2(), 10))

        // Same routing as the first layer, so both layers save choices identically.
        banner.d = consentRepository::handleUserResponse

        val usercentrics = r3.e_2.t()
        usercentrics.c(null, me.a0_2.SECOND_LAYER, Ld.w_2(banner, usercentrics, 1))
    }
}
