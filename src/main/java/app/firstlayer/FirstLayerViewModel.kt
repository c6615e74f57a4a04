/*
 * Prepares what the first layer shows from FirstLayerSettings and turns its actions into
 * dispatched responses. Most of its content is lazy and built on first read: the header, the
 * buttons chosen by orientation, the links filtered by linksSettings, the optional CCPA toggle,
 * and the service sections whose cards take toggles from the shared ToggleMediator. handleAction
 * dispatches accept-all or deny-all responses for the first layer, or opens the second layer.
 * Opening the second layer goes through the BannerController registered on the dispatcher's
 * registry, and the link is tracked in analytics.
 */
package app.firstlayer

import app.analytics.AnalyticsLogger
import app.banner.AnalyticsEvent
import app.banner.DialogLayout
import app.banner.GeneralStyle
import app.banner.LinksSettings
import app.bannerui.SecondLayerParams
import app.buttons.ButtonLayout
import app.cards.createServiceCard
import app.consent.ConsentHandler
import app.customization.ButtonCustomization
import app.dispatch9.Dispatcher
import app.header.FirstLayerHeader
import app.header.createHeader
import tcf.ConsentLayer as UiLayer
import app.layout.BannerLayout
import app.model.DocumentType
import app.model.FirstLayerOptions
import app.model.FirstLayerSettings
import app.model.LinkType
import app.response.toUserResponse
import app.secondlayer.ServiceSection
import app.theme.BannerTheme
import app.toggles.ToggleMediator
import app.ui.analyticsLogger

class FirstLayerViewModel(
    private val layout: BannerLayout,
    private val settings: FirstLayerSettings,
    private val consentHandler: ConsentHandler,
    private val buttonCustomization: ButtonCustomization,
    private val theme: BannerTheme,
    generalStyle: GeneralStyle?,
    private val linksSettings: LinksSettings,
    private val eventSink: Dispatcher,
    private val toggleMediator: ToggleMediator,
    private val isLandscape: Boolean,
    private val options: FirstLayerOptions,
    statusBarColor: Int?
) {

    /**
     * Once set to true, currentMessage returns the full message instead of the short one.
     */
    var isSecondLayerShown: Boolean = false

    /** Where the layer's URL links open: the banner's context holder, set by the view showing the layer. */
    val environment = LinkEnvironment()

    class LinkEnvironment {
        var contextHolder: Any? = null
    }

    /**
     * Starts at the footer's value; whatever it holds when the second layer opens is passed on in
     * SecondLayerParams.
     */
    var ccpaToggleValue: Boolean? = settings.footer.ccpaToggleValue

    // Only offered when a short message exists.
    val readMoreLabel: String? by lazy {
        if (_message.value == null) null else settings.content.readMoreLabel
    }
    val header by lazy { createHeader(generalStyle, this) }
    val buttonLayout: ButtonLayout by lazy {
        // Reading this also forces ccpaToggle and buttons, because the layout depends on whether a
        // CCPA toggle exists.
        ButtonLayout.create(ccpaToggle != null, buttons, theme, buttonCustomization)
    }
    val buttons by lazy {
        if (isLandscape) settings.footer.landscapeButtons else settings.footer.buttons
    }
    val title: FirstLayerTitle by lazy { FirstLayerTitle(settings.content.title) }
    val isDialogLayout: Boolean by lazy { layout is DialogLayout }

    /**
     * Kept as Lazy objects rather than delegates so that currentMessage and readMoreLabel can read
     * .value directly.
     */
    private val _message = lazy { settings.content.shortMessage?.let { FirstLayerMessage(it) } }
    private val _secondLayerMessage = lazy { FirstLayerMessage(settings.content.message) }

    // URL links are hidden when links only belong to the second layer or are hidden entirely.
    val links by lazy {
        val hideUrlLinks = linksSettings == LinksSettings.SECOND_LAYER_ONLY || linksSettings == LinksSettings.HIDDEN
        // Example: with SECOND_LAYER_ONLY and links of types URL and another type, only the other
        // one remains. If nothing remains, the result is null rather than an empty list.
        settings.content.links.filterNot { hideUrlLinks && it.type == LinkType.URL }.ifEmpty { null }
    }
    val ccpaToggle: CcpaToggle? by lazy {
        val footer = settings.footer
        val toggleSettings = footer.ccpaToggle
        // The initial value comes from the footer settings, not from the mutable ccpaToggleValue.
        if (toggleSettings == null) null else CcpaToggle(toggleSettings.label, footer.ccpaToggleValue)
    }
    val sections by lazy {
        settings.groups.map { group ->
            val title = group.title
            val cards = group.services.map { service ->
                createServiceCard(service, toggleMediator.toggleFor(service), toggleMediator)
            }
            // Called once per group, after that group's cards have taken their toggles.
            toggleMediator.flush()
            ServiceSection(title, cards, null)
        }.ifEmpty { null }
    }

    val currentMessage: FirstLayerMessage?
        get() = when {
            _message.value == null -> _secondLayerMessage.value
            isSecondLayerShown -> _secondLayerMessage.value
            else -> _message.value!!
        }

    fun handleAction(type: DocumentType) {
        when (type) {
            // Both responses are recorded as coming from the first layer.
            DocumentType.ACCEPT_ALL -> eventSink.dispatch(consentHandler.acceptAll(UiLayer.FIRST_LAYER).toUserResponse())
            DocumentType.REJECT_ALL -> eventSink.dispatch(consentHandler.denyAll(UiLayer.FIRST_LAYER).toUserResponse())
            // MORE opens the second layer with no tab index; any other document type does nothing
            // here.
            DocumentType.MORE -> openSecondLayer(null)
            else -> Unit
        }
    }

    /** A link to a second-layer tab opens the second layer on that tab. */
    fun selectTab(tabIndex: Int) = openSecondLayer(tabIndex)

    /**
     * With no registered controller the second layer is not shown, but the event is still tracked.
     * Without an analyticsLogger, a no-op logger is used.
     */
    fun openSecondLayer(integer: Int?) {
        // Carries the current CCPA toggle value and the requested tab index.
        val params = SecondLayerParams(ccpaToggleValue, integer)
        val controller = eventSink.registry.controller
        controller?.showSecondLayer(params)
        (analyticsLogger ?: AnalyticsLogger { }).track(AnalyticsEvent.MORE_INFORMATION_LINK)
    }
}
