/*
 * Routes each click to one of eighteen actions, and each action casts receiver and extra to its
 * own pair of types, so a handler built with a mismatched pair throws ClassCastException on the
 * first click. The actions cover Usercentrics consent links and the language picker, Adyen voucher
 * and QR code buttons, Braze card and in-app message clicks, forwarding to other callbacks, and
 * opening a trip from a timetable row. The link actions read a context through a WeakReference and
 * report the link's event to SdkHolder.resultCallback, or to NoOpTracker(7) when none is set. Some
 * pairs swap roles: types 4 and 15 take the view model as receiver and the view as extra, while
 * types 3 and 16 do the reverse.
 */
package ui.listeners

import adapters.IndexedClickListener
import analytics.AnalyticsAction
import analytics.AnalyticsEvent
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager as AnalyticsTracker
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import browser.TextAccessibilityAdapter as CustomTabLauncher
import app.ui.callbacks.DispatchingCallback
import clicks.ClickAction
import androidx.core.content.ContextCompat as ColorResolver
import app.cyvotra.SdkHolder
import app.res.R.color as UcColorIds
import app.res.R.id as UcResourceIds
import contexts.ContextHolder
import app.state.DateFormatter
import de.braberio.connections.data.rti.entity.ParcelableTripLegMetadata
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import de.braberio.connections.ui.stations.StationDetailActivity
import dialogs.ProgressHolder
import app.layout3.DispatchLambda
import app.notification2.EventHandler
import app.factory.CallbackAdapter
import app.firstlayer.FirstLayerViewModel
import app.rti.codec.RtiHelper as RtiIntents
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as Logger
import me.LinkAction
import me.LinkActionType
import app.popup.ThemedPopupHolder
import qrcode.QrDownloadRoutine
import com.adyen.checkout.qrcode.internal.ui.QRCodeDelegate as QrViewModel
import resources.R.string as CheckoutStrings
import coroutines.CoroutineLauncher as TaskLauncher
import app.theme.ThemeHolder
import app.delay2.TimetableItemViewHolder
import app.ui.state.NoOpTracker
import utils.ViewUtils
import com.adyen.checkout.voucher.internal.ui.VoucherDelegate as VoucherViewModel
import resources.R.string as VoucherStrings
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Collections
import com.adyen.checkout.qrcode.internal.ui.view.FullQRCodeView as AdyenFullQRCodeView
import com.adyen.checkout.qrcode.internal.ui.view.SimpleQRCodeView as AdyenSimpleQRCodeView
import com.adyen.checkout.voucher.internal.ui.view.FullVoucherView as AdyenFullVoucherView
import com.adyen.checkout.voucher.internal.ui.view.SimpleVoucherView as AdyenSimpleVoucherView
import com.braze.models.cards.CaptionedImageCard as BrazeCaptionedImageCard
import com.braze.models.cards.ImageOnlyCard as BrazeImageOnlyCard
import com.braze.models.cards.ShortNewsCard as BrazeShortNewsCard
import com.braze.models.cards.TextAnnouncementCard as BrazeTextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView as BrazeInAppMessageFullView
import com.braze.ui.widget.CaptionedImageCardView as BrazeCaptionedImageCardView
import com.braze.ui.widget.ImageOnlyCardView as BrazeImageOnlyCardView
import com.braze.ui.widget.ShortNewsCardView as BrazeShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView as BrazeTextAnnouncementCardView
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn as TalsanoMatrixColumn
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader as UcHeader

// Click listener shared by several views; [type] selects which action runs.
class ClickHandler(
    val type: Int,
    val receiver: Any?,
    val extra: Any?,
) : View.OnClickListener {

    /**
     * The clicked view v is read only by type 6, which needs it non-null as the popup anchor, and
     * by type 13, which passes it on; every other branch ignores it.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // When receiver is null the safe call skips invoke, so its argument and the data!!
                // check are never evaluated; a null extra only throws when a callback is present.
                val data = extra as ActionData?
                (receiver as CallbackAdapter?)?.invoke(data!!.value)
            }

            1 -> {
                val viewModel = receiver as FirstLayerViewModel
                val linkAction = extra as LinkAction
                val linkType = linkAction.type
                when (linkType) {
                    LinkActionType.URL -> {
                        // The context sits behind a WeakReference; if it has been collected the
                        // URL is not opened, yet the link event is still reported. A null url is
                        // opened as an empty string.
                        val context = ((viewModel.environment.contextHolder as ContextHolder).contextRef
                            as WeakReference<*>).get() as Context?
                        if (context != null) {
                            ViewUtils.openUrl(context, linkAction.url ?: "")
                        }
                        (SdkHolder.resultCallback ?: NoOpTracker(7)).onResult(linkAction.event)
                    }

                    // Both tab-switching types take the index from the enum constant itself, not
                    // from linkAction; every other link type does nothing.
                    LinkActionType.LANGUAGE_SELECT -> viewModel.selectTab(linkType.tabIndex)
                    LinkActionType.OTHER -> viewModel.selectTab(linkType.tabIndex)
                    else -> Unit
                }
            }

            // Opens the voucher instructions URL in a custom tab; the outcome is only logged, with
            // no fallback when the tab cannot be opened.
            2 -> {
                val self = receiver as AdyenFullVoucherView
                val url = extra as String
                val context = self.context
                val uri = Uri.parse(url)
                if (CustomTabLauncher.tryCustomTabs(uri, context)) {
                    val level = LogLevel.DEBUG
                    // The tag is built only when the logger accepts the level, so disabled levels
                    // cost no string work.
                    if (Logger.logger.shouldLog(level)) {
                        // Log tag is "CO." plus the simple class name without a "Kt" suffix
                        val name = AdyenFullVoucherView::class.java.name
                        // For a name like a.b.Outer$Inner this yields Inner and the tag CO.Inner;
                        // for a.b.FooKt there is no $, so the whole name is kept, cut after the
                        // last dot to FooKt, and trimmed to CO.Foo.
                        val afterDollar = name.substringAfterLast('$')
                        val simpleName = afterDollar.substringAfterLast('.', afterDollar)
                        val tag = "CO." + (if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name)
                        Logger.logger.log(level, tag, "Successfully opened instructions in custom tab", null)
                    }
                } else {
                    val level = LogLevel.ERROR
                    if (Logger.logger.shouldLog(level)) {
                        // Same tag derivation as the success path, used here for the error log.
                        val name = AdyenFullVoucherView::class.java.name
                        val afterDollar = name.substringAfterLast('$')
                        val simpleName = afterDollar.substringAfterLast('.', afterDollar)
                        val tag = "CO." + (if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name)
                        Logger.logger.log(level, tag, "Couldn't open instructions in custom tab", null)
                    }
                }
            }

            // Nothing happens when the output has no reference yet; the clipboard uses the view's
            // context while the toast text comes from its localized context.
            3 -> {
                val self = receiver as AdyenFullVoucherView
                (extra as VoucherViewModel).outputDataFlow.value.reference?.let {
                    val context = self.context
                    val localizedContext = self.localizedContext
                    ViewUtils.copyToClipboard(
                        context,
                        "Voucher code reference",
                        it,
                        localizedContext.getString(VoucherStrings.checkout_voucher_copied_toast),
                    )
                }
            }

            // Here receiver is the view model and extra the view, the reverse of type 3.
            4 -> {
                val viewModel = receiver as VoucherViewModel
                val self = extra as AdyenSimpleVoucherView
                val context = self.context
                viewModel.downloadVoucher(context)
            }

            // Same URL handling as type 1, but the link handler comes from the header's view
            // model, and non-URL link types, including tab switches, are ignored.
            5 -> {
                val self = receiver as UcHeader
                val linkAction = extra as LinkAction
                val linkHandler = self.viewModel.linkHandler
                when (linkAction.type) {
                    LinkActionType.URL -> {
                        val url = linkAction.url ?: ""
                        val context = ((linkHandler.environment.contextHolder as ContextHolder).contextRef
                            as WeakReference<*>).get() as Context?
                        if (context != null) {
                            ViewUtils.openUrl(context, url)
                        }
                        (SdkHolder.resultCallback ?: NoOpTracker(7)).onResult(linkAction.event)
                    }

                    else -> Unit
                }
            }

            6 -> {
                val self = receiver as UcHeader
                val uiModel = extra as ThemeHolder
                val viewModel = self.viewModel
                val languageList = viewModel.header.languageList
                // With no language list, or an empty one, no popup is built and the click does
                // nothing.
                if (languageList != null && languageList.languages.isNotEmpty()) {
                    val availableValues = languageList.languages
                    val languageValue = languageList.selected
                    val context = self.context
                    val languagePopupHolder = ThemedPopupHolder(context, uiModel)
                    // Language picks are routed to the header's onLanguageSelected, which per its
                    // descriptor takes a String and returns nothing.
                    languagePopupHolder.listener = CallbackAdapter(
                        1,
                        self,
                        UcHeader::class.java,
                        "onLanguageSelected",
                        "onLanguageSelected(Ljava/lang/String;)V",
                        0,
                        29,
                    )
                    // A null clicked view throws here, after the holder and its listener are
                    // created but before anything is shown.
                    val anchor = v!!
                    val selectedIsoCode = languageValue.isoCode
                    val popupWindow = languagePopupHolder.popupWindow
                    val scrollView = ScrollView(context)
                    val layout = LinearLayout(scrollView.context)
                    layout.id = UcResourceIds.ucLanguagesAvailable
                    // Orientation 1 is LinearLayout.VERTICAL, so the language rows stack top to
                    // bottom inside the scroll view.
                    layout.orientation = 1
                    layout.setPaddingRelative(
                        languagePopupHolder.paddingPx,
                        ViewUtils.dpToPx(context, 16),
                        languagePopupHolder.paddingPx,
                        ViewUtils.dpToPx(context, 16),
                    )
                    // The do-while gives every row a 16dp bottom padding except the last, which
                    // gets paddingPx to match the container edge.
                    val iterator = availableValues.iterator()
                    var hasNext: Boolean
                    // Declared outside the loop so the theme assigned inside it is still in scope
                    // afterwards for the popup background; the do-while runs at least once, so it
                    // is always assigned.
                    var popupTheme: ThemeHolder
                    // The list is known to be non-empty, so the first next() is safe
                    do {
                        val option = iterator.next()
                        hasNext = iterator.hasNext()
                        val bottomPadding = if (hasNext) {
                            ViewUtils.dpToPx(languagePopupHolder.context, 16)
                        } else {
                            languagePopupHolder.paddingPx
                        }
                        // Only the row whose isoCode equals the selected one is bold; if none
                        // match, every row has normal weight.
                        val style = if (selectedIsoCode == option.isoCode) Typeface.BOLD else Typeface.NORMAL
                        val textView = UCTextView(context)
                        textView.textSize = 16.0f
                        textView.text = option.name
                        // Each row's tag holds its isoCode, and every row gets an
                        // IndexedClickListener built on the same popup holder.
                        textView.tag = option.isoCode
                        textView.setPaddingRelative(
                            languagePopupHolder.paddingPx,
                            languagePopupHolder.paddingPx,
                            languagePopupHolder.paddingPx,
                            bottomPadding,
                        )
                        popupTheme = languagePopupHolder.theme
                        val textColor = popupTheme.colors.textColor
                        textView.setTextColor(
                            textColor ?: ColorResolver.getColor(textView.context, UcColorIds.ucDarkGray),
                        )
                        textView.setOnClickListener(IndexedClickListener(24, languagePopupHolder))
                        textView.setTypeface(popupTheme.fonts.font, style)
                        layout.addView(textView)
                    } while (hasNext)
                    scrollView.addView(layout)
                    popupWindow.contentView = scrollView
                    // Width is fixed at 200dp while height wraps the content.
                    popupWindow.width = ViewUtils.dpToPx(context, 200)
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.inputMethodMode = 0
                    popupWindow.softInputMode = 1
                    // Focusable plus outside-touchable lets a touch outside the popup dismiss it,
                    // and the holder, set as the dismiss listener, receives that callback.
                    popupWindow.isFocusable = true
                    popupWindow.isOutsideTouchable = true
                    popupWindow.setOnDismissListener(languagePopupHolder)
                    popupWindow.elevation = ViewUtils.dpToPxF(12.0f, context)
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = ViewUtils.dpToPxF(4.0f, context)
                    val colors = popupTheme.colors
                    // A null background color falls back to -1, the ARGB int for opaque white.
                    drawable.setColor(colors.backgroundColor ?: -1)
                    drawable.setStroke(ViewUtils.dpToPx(context, 1), colors.borderColor)
                    popupWindow.setBackgroundDrawable(drawable)
                    // Shows the popup below the anchor, shifted right by the anchor's own width,
                    // with no extra vertical offset.
                    popupWindow.showAsDropDown(anchor, anchor.width, 0, 0)
                }
            }

            // The receiver is only cast, which throws on a wrong type; nothing else reads it.
            7 -> {
                // The full in-app message's click on its message area clicks the view it was given.
                receiver as BrazeInAppMessageFullView
                (extra as View).performClick()
            }

            // Types 8 to 11 each pair a card view with its matching card model; mixing the pairs
            // fails the casts. Braze keeps the card click handling private; the card view's own
            // click listener (set with the card) runs it.
            8 -> {
                // The model cast only checks the type. The receiver must not carry this handler as
                // its own click listener, since performClick would call it again.
                extra as BrazeCaptionedImageCard
                (receiver as BrazeCaptionedImageCardView).performClick()
            }

            9 -> {
                extra as BrazeImageOnlyCard
                (receiver as BrazeImageOnlyCardView).performClick()
            }
            10 -> {
                extra as BrazeShortNewsCard
                (receiver as BrazeShortNewsCardView).performClick()
            }
            11 -> {
                extra as BrazeTextAnnouncementCard
                (receiver as BrazeTextAnnouncementCardView).performClick()
            }

            // Forwards the ClickAction in extra to the dispatching callback unchanged.
            12 -> (receiver as DispatchingCallback).invoke(extra as ClickAction)
            13 -> {
                val self = receiver as ProgressHolder
                (extra as View.OnClickListener).onClick(v)
                // Runs only after the wrapped listener returns, so an exception thrown there skips
                // it.
                self.handleAction(1)
            }

            // Passes the matrix column in extra to the dispatch lambda.
            14 -> (receiver as DispatchLambda).invoke(extra as TalsanoMatrixColumn)
            15 -> {
                val viewModel = receiver as QrViewModel
                val self = extra as AdyenFullQRCodeView
                val context = self.context
                val paymentMethodType = viewModel.outputDataFlow.value.paymentMethodType ?: ""
                val calendar = Calendar.getInstance()
                // With payment method type pix the name is pix-<formatted date>.png; a null type
                // gives a name that starts with a dash.
                val fileName = String.format("%s-%s.png", paymentMethodType, DateFormatter.format(calendar))
                val event = AnalyticsEvent(
                    paymentMethodType,
                    AnalyticsAction.DOWNLOAD,
                    "qr_download_button",
                    null,
                    null,
                    null,
                    null,
                    4039,
                )
                val analyticsManager = viewModel.analyticsManager
                // Without an analytics manager the event is dropped, but the download still
                // starts.
                if (analyticsManager != null) {
                    (analyticsManager as AnalyticsTracker).track(event)
                }
                // The event is tracked before this check, so a missing scope throws after the
                // download was already recorded.
                val scope = viewModel.scope ?: throw IllegalArgumentException("Required value was null.")
                // The download runs as a QrDownloadRoutine coroutine in the view model's scope,
                // with the view's context and the file name built above.
                TaskLauncher.launch(scope, null, null, QrDownloadRoutine(viewModel, context, fileName, null), 3)
            }

            // Copies the QR code data under the clipboard label Pix Code; with no data yet the
            // click does nothing.
            16 -> {
                val self = receiver as AdyenSimpleQRCodeView
                (extra as QrViewModel).outputDataFlow.value.qrCodeData?.let {
                    val context = self.context
                    val localizedContext = self.localizedContext
                    ViewUtils.copyToClipboard(
                        context,
                        "Pix Code",
                        it,
                        localizedContext.getString(CheckoutStrings.checkout_qr_code_copied_toast),
                    )
                }
            }

            else -> {
                // Every type outside 0 to 16 lands here. The holder's listener must be set, or !!
                // throws; its ride and station ids form the single leg of the trip metadata.
                val model = (receiver as TimetableItemViewHolder).listener!!
                val tripMetadata = ParcelableTripMetadata(
                    Collections.singletonList(
                        ParcelableTripLegMetadata(
                            model.rideUuid,
                            model.departureStationUuid,
                            model.arrivalStationUuid,
                        ),
                    ),
                )
                // The g_receiver of extra must be a StationDetailActivity, which both builds the
                // intent and starts it, with fromStops set to true.
                val context = (extra as EventHandler).g_receiver as StationDetailActivity
                context.startActivity(RtiIntents.createRtiIntent(context, tripMetadata, fromStops = true))
            }
        }
    }
}
