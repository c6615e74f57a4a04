// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.banner

import app.layout.BannerLayout

/** The banner shown as a dialog over the screen. */
object DialogLayout : BannerLayout()

/** The banner's general style (logo and colours), handed on to the header as it is. */
class GeneralStyle

/** Which layers show the legal links. */
enum class LinksSettings { BOTH, SECOND_LAYER_ONLY, HIDDEN }

/** The banner interactions that are tracked. */
enum class AnalyticsEvent { MORE_INFORMATION_LINK }

/** The banner's settings as the app gives them: the first layer's and the second layer's. */
class BannerConfig(@JvmField val bannerSettings: BannerSettings? = null, @JvmField val secondLayerSettings: Any? = null)

/**
 * How the banner shows: whether it may not be dismissed, the status bar colour behind it, whether it
 * fills the screen, which layers show the legal links and its general style.
 */
class BannerSettings(
    @JvmField val preventDismiss: Boolean? = null,
    @JvmField val statusBarColor: Int? = null,
    @JvmField val fullscreen: Boolean? = null,
    @JvmField val linksSettings: LinksSettings? = null,
    @JvmField val generalStyle: GeneralStyle? = null,
)

/**
 * Shows [model]'s second layer on [view]: each category's title and its services with a switch each,
 * then accept all, deny all and save.
 */
fun renderSecondLayer(view: com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView, model: app.bannerui.SecondLayerViewModel) {
    view.removeAllViews()
    val context = view.context
    view.addView(android.widget.TextView(context).apply { text = "Privacy settings"; textSize = 20f })
    for (category in model.layout?.categories.orEmpty()) {
        view.addView(android.widget.TextView(context).apply { text = category.group.category.label })
        for (item in category.serviceList?.items.orEmpty()) {
            val templateId = (item.service as app.categories.GroupService).service.a ?: continue
            val toggle = model.toggleFor(templateId)
            view.addView(android.widget.Switch(context).apply {
                text = templateId
                isChecked = toggle.checked
                setOnCheckedChangeListener { _, checked -> toggle.checked = checked }
            })
        }
    }
    val buttons = listOf("Accept all" to model::acceptAll, "Deny all" to model::denyAll, "Save" to model::save)
    for ((label, action) in buttons) {
        view.addView(android.widget.Button(context).apply {
            text = label
            setOnClickListener { action() }
        })
    }
}
