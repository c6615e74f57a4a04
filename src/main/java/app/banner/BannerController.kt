/*
 * Shows the consent banner as a full-window AlertDialog as soon as the controller is constructed,
 * and can later replace the banner's content with the second layer before tearing everything down.
 * The constructor builds the container and wrapper views, shows the dialog, and registers this
 * instance on the dispatcher's registry. That registration is how FirstLayerViewModel reaches
 * showSecondLayer through eventSink.registry.controller. showSecondLayer builds a
 * SecondLayerViewModel from uiHolder's handlers and session and swaps the container's content for
 * a UCSecondLayerView bound to it. dispose releases the toggles, dismisses the dialog and restores
 * the status bar color captured at construction, so showSecondLayer must be called before dispose.
 */
package app.banner

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import app.bannerui.BannerWrapper
import app.bannerui.SecondLayerParams
import app.dialog.onDialogShown
import app.dispatch9.Dispatcher
import app.response.toUserResponse
import app.bannerui.SecondLayerViewModel
import app.theme.BannerTheme
import app.toggles.ToggleMediator
import app.ui.R
import app.ui.UiHolder
import com.usercentrics.sdk.UsercentricsUserInteraction as UiInteraction
import app.view.setupRootView
import com.usercentrics.sdk.ui.PredefinedUIResponse
import com.usercentrics.sdk.ui.banner.UCBannerContainerView
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView

class BannerController(
    private val context: Context,
    private val uiConfig: BannerTheme,
    private val config: BannerConfig,
    animated: Boolean,
    private val eventSink: Dispatcher,
    private val uiHolder: UiHolder
) {

    /**
     * Captured at construction, before showSecondLayer can apply a custom color, so that dispose
     * can put it back. It is null when the context is not an Activity, and then nothing is
     * restored.
     */
    private val statusBarColor: Int? = (context as? Activity)?.window?.statusBarColor

    /**
     * Lazy, so it is first evaluated in showSecondLayer. Masking with SCREENLAYOUT_SIZE_MASK keeps
     * only the size bits: a portrait phone with SIZE_NORMAL gives false, and a portrait tablet
     * with SIZE_LARGE gives true.
     */
    private val isLandscapeOrLarge: Boolean by lazy {
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * This mediator is handed to the second layer's view model, so both layers share one set of
     * toggle states; dispose sets it to null.
     */
    private var toggles: ToggleMediator? = ToggleMediator()
    /**
     * Set in init and cleared only by dispose.
     */
    private var bannerWrapper: BannerWrapper?
    private var bannerContainer: UCBannerContainerView?
    val container: UCBannerContainerView? get() = bannerContainer
    /**
     * Set once the dialog has been created and shown in init; dispose dismisses it and then sets
     * it to null.
     */
    private var dialog: AlertDialog?

    init {
        val themedContext = ContextThemeWrapper(context, R.style.BaseTheme)
        val container = UCBannerContainerView(context, uiConfig, themedContext)
        container.id = R.id.ucBannerContainer
        // Starts hidden; the end of init reveals the wrapper's views, either through the entrance
        // animation or directly.
        container.visibility = View.INVISIBLE
        val wrapperView = BannerWrapper(container.context, uiConfig, container, animated)
        bannerWrapper = wrapperView
        bannerContainer = container
        val rootView = wrapperView.rootView

        val settings = config.bannerSettings
        // Only an explicit preventDismiss of true blocks cancelling, so missing settings or a null
        // flag leave the dialog cancelable.
        val cancelable = settings?.preventDismiss != true
        val hasStatusBarColor = settings?.statusBarColor != null
        // Missing settings or a null flag mean a non-fullscreen banner.
        val fullscreen = settings?.fullscreen ?: false

        // Dismissing the dialog counts as a response without any interaction.
        val onCancel = {
            val consentHandler = uiHolder.consentHandler
            val response = PredefinedUIResponse(
                UiInteraction.NO_INTERACTION,
                consentHandler.store.consents(),
                consentHandler.controllerId
            )
            eventSink.dispatch(response.toUserResponse())
        }

        val style = if (fullscreen) R.style.UsercentricsFullscreenBanner else R.style.UsercentricsBanner
        val newDialog = AlertDialog.Builder(themedContext, style)
            .setCancelable(cancelable)
            .setOnCancelListener { onCancel() }
            .setView(rootView)
            .create()
        // The listener is registered before show(), so it is already in place when the dialog
        // first appears.
        newDialog.setOnShowListener { onDialogShown(newDialog) }
        // setupRootView and the window changes below run only after show(), once the dialog's
        // window and views exist.
        newDialog.show()
        setupRootView(rootView)
        newDialog.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A transparent background and zero dim mean the dialog window itself neither paints
            // nor darkens anything behind the banner's views.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setDimAmount(0f)
            // Only a non-fullscreen banner with a configured statusBarColor asks the window to
            // draw the system bar backgrounds.
            if (!fullscreen && hasStatusBarColor) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        dialog = newDialog
        // Assigning the registry slot replaces any controller registered before this one.
        eventSink.registry.controller = this

        // Copied into a local so the mutable property can be smart-cast to non-null.
        val wrapper = bannerWrapper
        if (wrapper != null) {
            if (wrapper.animated) {
                // Posted to the main looper, so the animation starts in a later message rather
                // than inside the constructor.
                Handler(Looper.getMainLooper()).post { wrapper.startEntranceAnimation() }
            } else {
                // Without animation, both views are made visible at once.
                wrapper.backgroundLayout.visibility = View.VISIBLE
                wrapper.bannerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Falls back to BOTH when the banner settings or their links setting are absent.
     */
    private val linksSettings: LinksSettings by lazy {
        config.bannerSettings?.linksSettings ?: LinksSettings.BOTH
    }

    /**
     * Replaces the content inside the existing dialog; no new window is opened. The toggles!!
     * below throws if this is called after dispose.
     */
    fun showSecondLayer(params: SecondLayerParams) {
        val consentHandler = uiHolder.consentHandler
        val actionHandler = uiHolder.actionHandler
        val session = uiHolder.session
        val dependencies = session.dependencies
        val dataProvider = dependencies.dataProvider
        val settings = config.bannerSettings
        val generalStyle = settings?.generalStyle
        val messaging = dependencies.messaging
        val mediator = toggles!!
        val landscape = isLandscapeOrLarge
        val links = linksSettings
        val customStatusBarColor = settings?.statusBarColor
        // Receives the same mediator as the first layer, so toggle changes carry over between the
        // two layers.
        val viewModel = SecondLayerViewModel(
            context,
            mediator,
            consentHandler,
            actionHandler,
            dataProvider,
            session.id,
            config.secondLayerSettings,
            params,
            generalStyle,
            messaging,
            uiConfig,
            landscape,
            eventSink,
            links,
            customStatusBarColor
        )

        val container = bannerContainer
        if (container != null) {
            val theme = container.b
            val colors = theme.colors
            container.tag = -1
            val layout = container.d
            // The background is applied only when the theme defines one.
            colors.background?.let { layout.setBackgroundColor(it) }
            layout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The original color was saved in statusBarColor at construction, and dispose restores
            // it.
            if (customStatusBarColor != null) {
                val activity = container.a as? Activity
                activity?.window?.statusBarColor = customStatusBarColor
            }
            // The banner's previous content is removed before the second layer view is added.
            layout.removeAllViews()
            val view = UCSecondLayerView(container.c, theme)
            // The same lambda is passed to attach and stored as onUpdate, and each call renders
            // the model into this view.
            val onUpdate = { model: SecondLayerViewModel -> renderSecondLayer(view, model) }
            viewModel.attach(onUpdate)
            viewModel.onUpdate = onUpdate
            layout.addView(view)
        }
    }

    // Releases all toggle listeners and closes the banner dialog.
    fun dispose() {
        // Every toggle in both maps is disposed before the maps are cleared. After a first
        // dispose, toggles is null, so a second call only repeats the status bar restore.
        toggles?.let { mediator ->
            mediator.states.clear()
            val serviceToggles = mediator.serviceToggles
            serviceToggles.values.forEach { group -> group.values.forEach { it.dispose() } }
            val categoryToggles = mediator.categoryToggles
            categoryToggles.values.forEach { group -> group.values.forEach { it.dispose() } }
            serviceToggles.clear()
            categoryToggles.clear()
        }
        dialog?.dismiss()
        statusBarColor?.let { (context as? Activity)?.window?.statusBarColor = it }
        toggles = null
        dialog = null
        bannerContainer = null
        bannerWrapper = null
    }
}
