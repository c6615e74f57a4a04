// Stands in for the Usercentrics consent SDK's banner (its obfuscated class r3.g_2), which no
// registry serves. It builds the sources' own layer models and shows them in plain views: the first
// layer is app.firstlayer.FirstLayerViewModel (title, message, accept all, deny, more), the second
// layer app.banner.BannerController.showSecondLayer with the services that
// app.settings2.SecondLayerViewModel lays out (a switch each; accept all, deny all, save). The
// buttons answer through app.support2.ThreadLocalHolder (the consent handler) and the banner's
// app.dispatch9.Dispatcher.
package r3

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.banner.BannerConfig
import app.banner.BannerController
import app.banner.BannerSettings
import app.banner.ConsentUserResponse
import app.banner.DialogLayout
import app.banner.LinksSettings
import app.bannerui.SecondLayerParams
import app.core.misc.MultiTypeHolder
import app.customization.ButtonCustomization
import app.dispatch9.Dispatcher
import app.firstlayer.FirstLayerViewModel
import app.googlepay.GooglePayComponentDelegate
import app.model.DocumentType
import app.model.FirstLayerButton
import app.model.FirstLayerContent
import app.model.FirstLayerFooter
import app.model.FirstLayerOptions
import app.model.FirstLayerSettings
import app.response.toUserResponse
import app.settings2.SecondLayerViewModel
import app.support2.ThreadLocalHolder
import app.theme.BannerTheme
import app.toggles.ToggleMediator
import app.ui.BannerConsentHandler
import app.ui.BannerDependencies
import app.ui.BannerSession
import app.ui.UiHolder
import bannerui.BannerOptions
import bannerui.ConsentBanner
import com.usercentrics.sdk.UsercentricsConsentStore
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerView
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.SecondLayer
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import common.BannerHost
import consentsdk.ConsentManager
import consentsdk.ConsentSdk
import servicemap.ServiceMapBuilder
import variant.ConsentVariant

/** The consent banner on [context], styled by [settings]; [d] gets the user's answer. */
class g_2(@JvmField val context: Context, @JvmField val settings: Ld.c_2) {
    /** Gets the answer, null when none was given. */
    @JvmField
    var d: ((ConsentUserResponse?) -> Unit)? = null

    /** Shows the banner on [layer]: its first layer, or the second layer at once. */
    fun show(layer: me.a0_2) {
        // The services the served settings name, and any others that hold a stored consent.
        val serviceIds = (UsercentricsConsentStore.services() + UsercentricsConsentStore.consents().map { it.templateId }).distinct()
        val consentHandler = ThreadLocalHolder(ConsentManager(serviceIds), ConsentVariant.DEFAULT, CONTROLLER_ID)
        val host = BannerHost()
        val eventSink = Dispatcher(BANNER_KIND, host)
        val uiHolder = UiHolder(
            BannerConsentHandler(ConsentSdk.instance(), CONTROLLER_ID, consentHandler),
            null,
            BannerSession(null, BannerDependencies(null, null)),
        )
        val config = BannerConfig(BannerSettings(linksSettings = LinksSettings.BOTH), secondLayerLayout(serviceIds))
        val controller = BannerController(context, BannerTheme(), config, false, eventSink, uiHolder)
        host.onDismiss = { response ->
            controller.dispose()
            d?.invoke(response.toUserResponse())
        }
        host.banner = ConsentBanner(context, BannerOptions(), controller.container, null, null)
        if (layer == me.a0_2.SECOND_LAYER) {
            controller.showSecondLayer(SecondLayerParams(null, null))
        } else {
            showFirstLayer(controller, firstLayerModel(consentHandler, eventSink))
        }
    }

    private fun firstLayerModel(consentHandler: ThreadLocalHolder, eventSink: Dispatcher): FirstLayerViewModel {
        val content = FirstLayerContent(
            title = "Privacy",
            message = "We use services for analytics, crash reports and marketing. Accept them all, deny them, or choose in the privacy settings.",
            shortMessage = null,
            readMoreLabel = null,
            links = emptyList(),
        )
        val buttons = listOf(
            listOf(FirstLayerButton("Accept all", DocumentType.ACCEPT_ALL)),
            listOf(FirstLayerButton("Deny", DocumentType.REJECT_ALL)),
            listOf(FirstLayerButton("More", DocumentType.MORE)),
        )
        val layerSettings = FirstLayerSettings(content, FirstLayerFooter(buttons, buttons, null, false), emptyList())
        val landscape = context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        return FirstLayerViewModel(
            DialogLayout, layerSettings, consentHandler, ButtonCustomization(), BannerTheme(), null,
            LinksSettings.BOTH, eventSink, ToggleMediator(), landscape, FirstLayerOptions(), null,
        ).also { it.environment.contextHolder = context }
    }

    /** Puts [model]'s header texts and button rows in the banner's frame; a button does its action. */
    private fun showFirstLayer(controller: BannerController, model: FirstLayerViewModel) {
        val frame = controller.container?.d ?: return
        val view = UCFirstLayerView(frame.context)
        view.addView(TextView(frame.context).apply { text = model.header.title.text; textSize = 20f })
        model.header.message?.let { message -> view.addView(TextView(frame.context).apply { text = message.text }) }
        for (row in model.buttonLayout.rows) {
            val rowView = LinearLayout(frame.context)
            for (button in row) {
                rowView.addView(Button(frame.context).apply {
                    text = button.label
                    setOnClickListener { model.handleAction(button.type) }
                })
            }
            view.addView(rowView)
        }
        frame.removeAllViews()
        frame.addView(view)
        frame.visibility = View.VISIBLE
    }

    /** The second layer's categories and services, one category that holds each service with its switch. */
    private fun secondLayerLayout(serviceIds: List<String>): app.layout.LayoutModel {
        val settings = UsercentricsSettings(b = SecondLayer(c = true, d = false))
        val services = serviceIds.map { id -> service(id) }
        val privacyDetails = GooglePayComponentDelegate(
            Unit, null, Unit, "Data recipients", "Description", Unit, Unit,
            "Processing company", "Retention period", Unit, MultiTypeHolder(null, null, null),
        )
        val layerModel = SecondLayerViewModel(
            settings, LegalBasisLocalization(), ServiceMapBuilder(), CONTROLLER_ID,
            listOf(UsercentricsCategory(CATEGORY, "Services")), services, privacyDetails,
        )
        return layerModel.buildLayout()
    }

    private companion object {
        /** The banner's dispatcher kind: its role is the banner host's answers. */
        const val BANNER_KIND = 27
        const val CONTROLLER_ID = ""
        const val CATEGORY = "services"

        /** A service of the settings under its template id, in the one category. */
        fun service(templateId: String) = UsercentricsService(
            templateId, "1", null, null, "", emptyList(), null, "", "", "",
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            null, "", null, null, null, "", "", "", "", CATEGORY, null, "", "", "", "", "", null, "",
            null, null, null, null, ConsentDisclosureObject(), null, null, null,
            null, null, null, false,
        )
    }
}
