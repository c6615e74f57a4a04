// Stands in for the consent SDK's banner frame and second-layer model (Usercentrics keeps them internal;
// no registry serves the SDK), under the names app.banner.BannerController gives them.
package app.bannerui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.banner.GeneralStyle
import app.banner.LinksSettings
import app.theme.BannerTheme
import app.toggles.ToggleMediator
import app.ui.BannerConsentHandler
import app.cards.createServiceCard
import app.dispatch9.Dispatcher
import app.layout.LayoutModel
import app.model.FirstLayerService
import app.response.toUserResponse
import app.toggles.ServiceToggle
import com.usercentrics.sdk.UsercentricsConsentStore
import com.usercentrics.sdk.ui.PredefinedUIResponse
import consentsdk.UserDecision
import tcf.ConsentLayer

/**
 * The banner's root: a dimmed [backgroundLayout] behind the [bannerView] (the layers' container). When
 * [animated], both start hidden and fade in on [startEntranceAnimation].
 */
class BannerWrapper(context: Context, val theme: BannerTheme, val bannerView: View, val animated: Boolean) : FrameLayout(context) {
    val backgroundLayout: View = View(context).apply { setBackgroundColor(Color.argb(0x66, 0, 0, 0)) }

    init {
        addView(backgroundLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(bannerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (animated) backgroundLayout.visibility = View.INVISIBLE
    }

    fun startEntranceAnimation() {
        for (view in listOf(backgroundLayout, bannerView)) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(250L).start()
        }
    }
}

/**
 * The second layer's model: what it shows ([settings], the layout app.settings2.SecondLayerViewModel
 * built) and who hears the user's choices; [onUpdate] redraws the layer. Its buttons answer through
 * the consent handler and hand the answer to [eventSink], the banner's dispatcher.
 */
class SecondLayerViewModel(
    val context: Context,
    val toggles: ToggleMediator,
    val consentHandler: BannerConsentHandler,
    val actionHandler: Any?,
    val dataProvider: Any?,
    val sessionId: String?,
    val settings: Any?,
    val params: SecondLayerParams,
    val generalStyle: GeneralStyle?,
    val messaging: Any?,
    val theme: BannerTheme,
    val landscape: Boolean,
    val eventSink: Any?,
    val links: LinksSettings,
    val statusBarColor: Int?,
) {
    var onUpdate: ((SecondLayerViewModel) -> Unit)? = null

    /** Draws the layer once now through [onUpdate]. */
    fun attach(onUpdate: (SecondLayerViewModel) -> Unit) {
        onUpdate(this)
    }

    /** The categories and their services' rows. */
    val layout: LayoutModel? get() = settings as? LayoutModel

    /** The switch of a listed service: the choice made earlier in this banner, else its stored consent. */
    fun toggleFor(templateId: String): ServiceToggle {
        val service = FirstLayerService(templateId, templateId, UsercentricsConsentStore.consent(templateId) ?: false)
        val toggle = toggles.toggleFor(service)
        createServiceCard(service, toggle, toggles)
        toggles.flush()
        return toggle
    }

    fun acceptAll() = answer(consentHandler.handler.acceptAll(ConsentLayer.SECOND_LAYER))

    fun denyAll() = answer(consentHandler.handler.denyAll(ConsentLayer.SECOND_LAYER))

    /** Saves the services' switches as they stand. */
    fun save() {
        val decisions = ArrayList(toggles.states.map { (serviceId, consent) -> UserDecision(serviceId, consent) })
        answer(consentHandler.handler.saveDecisions(ConsentLayer.SECOND_LAYER, decisions))
    }

    private fun answer(response: PredefinedUIResponse) {
        (eventSink as Dispatcher).dispatch(response.toUserResponse())
    }
}
