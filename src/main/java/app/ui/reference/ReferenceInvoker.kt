@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.reference

import J0.w_2
import J0.y_2
import actions.SearchAction
import analytics.AnalyticsChannel
import app.banner.BannerController
import app.luggage.EditLuggageViewModel
import app.search.results.SearchViewModel
import app.state3.ViewModelState
import app.support.ComponentHelper
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import checkoutform.CustomActionController
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView
import de.braberio.checkout.data.worker.SendConsentsWorker
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.storage.entity.LocalSmsNotificationsData
import dialogs.DialogHolder
import events.LiveEvent
import java.util.concurrent.TimeUnit
import notifications.PhoneNumberMissing
import overlay.OverlayController
import overlay.OverlayLaunchJob
import overlay.OverlayLauncher
import paymentmethods.CheckoutRedirectJob
import paymentmethods.CheckoutSubmitJob
import app.checkout2.PaymentMethodsViewModel
import picker.PickerController
import picker.PickerJob
import picker.ViewProvider
import picker.ViewProviderJob
import purchase.CheckoutEvent
import terms.TermsErrorMessage
import tracking.ValidationErrorEvent
import validation.ValidatedField
import validation.ValidationFailure
import validation.ValidationSuccess
import voucher.ManualCodeMode
import vt.C_2

/**
 * Bound function reference; [kind] selects which member of the bound receiver is invoked.
 */
class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val receiver = this.receiver
        // kind picks the receiver's type and action; every value not listed, including any above
        // 28, falls to the picker branch. Kinds 8 to 10 return a Boolean, 14 a new payment method
        // object, 17 and 19 the call's result; the rest return Unit.
        return when (kind) {
            0, 1, 2 -> {
                (receiver as ActionHandler).handle()
                Unit
            }
            3 -> {
                val viewModel = receiver as SearchViewModel
                // Set before load() runs; SearchAction(7) is sent only after it.
                viewModel.isConfirmed = true
                viewModel.load(viewModel.state.current)
                viewModel.events.send(SearchAction(7))
                Unit
            }
            4 -> {
                val dialogInvoker = receiver as DialogHolder
                // Clearing the reference after dismiss makes a repeated call a no-op.
                dialogInvoker.dialog?.dismiss()
                dialogInvoker.dialog = null
                Unit
            }
            5 -> invalidateFocusNodes(receiver as J0.g_2)
            6 -> {
                val tracker = receiver as androidx.compose.ui.focus.b_2
                // tracker.c runs only while the focus state is Inactive.
                if (tracker.f.t0() == w_2.Inactive) {
                    tracker.c.invoke()
                }
                Unit
            }
            7 -> {
                val controller = receiver as BannerController
                controller.close()
                Unit
            }
            // Kinds 8 and 9 test the current thread's name prefix; kind 10 is true on any thread
            // but the main one.
            8 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            9 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            10 -> !Looper.getMainLooper().isCurrentThread
            11 -> {
                UCSecondLayerView.n(receiver as UCSecondLayerView)
                Unit
            }
            12 -> {
                val state = receiver as ViewModelState
                // The label has to be a String; any other value fails this cast, which sits
                // outside the try and so is not swallowed.
                val label = (state.labelState.b as ComponentHelper).value as String
                val context = state.context
                val text = state.text
                try {
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
                } catch (e: Throwable) {
                    // Copying to the clipboard is best effort; failures are ignored.
                }
                Unit
            }
            13 -> {
                val editLuggageViewModel = receiver as EditLuggageViewModel
                editLuggageViewModel.reload()
                Unit
            }
            14 -> OnlineBankingPLPaymentMethod()
            15, 16 -> {
                val dispatcher = receiver as OnBackPressedDispatcher
                dispatcher.e()
                Unit
            }
            17 -> {
                val view = receiver as View
                // API 30 and up also calls g1.g_2.a; from API 29 g1.d_2 is built only when a
                // session is returned, otherwise the branch yields null, as it does below 29.
                if (Build.VERSION.SDK_INT >= 30) {
                    g1.g_2.a(view, 1)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val contentCaptureSession = g1.f_2.a(view)
                    contentCaptureSession?.let { g1.d_2(it, view) }
                } else {
                    null
                }
            }
            18 -> {
                val composeView = receiver as AndroidComposeView
                // clearFocus runs only when the view or a descendant holds focus.
                if (composeView.isFocused || composeView.hasFocus()) {
                    composeView.clearFocus()
                }
                Unit
            }
            19 -> {
                val view = receiver as AndroidComposeView
                view.B()
            }
            20 -> {
                val dispatcher = receiver as OnBackPressedDispatcher
                dispatcher.onBackPressed()
                Unit
            }
            21 -> {
                val window = receiver as OverlayController
                window.close()
                Unit
            }
            22 -> {
                val launcher = receiver as OverlayLauncher
                C_2.y(launcher.scope, null, null, OverlayLaunchJob(launcher, null), 3)
                Unit
            }
            23 -> {
                val viewModel = receiver as PaymentMethodsViewModel
                val checkout = viewModel.checkoutSession.source.current()
                // With no current checkout nothing is validated, tracked or submitted.
                if (checkout != null) {
                    val contactForm = viewModel.contactForm
                    // The email section is validated only after the phone section passes; either
                    // failure shows the form errors.
                    var result = contactForm.phoneSection.validate()
                    if (result != ValidationSuccess) {
                        contactForm.showErrors(true)
                    } else {
                        result = contactForm.emailSection.validate()
                        if (result != ValidationSuccess) {
                            contactForm.showErrors(true)
                        }
                    }
                    val notifications = viewModel.notifications
                    if (result == ValidationSuccess) {
                        val sms = notifications.sms
                        val optIn = sms.optIn
                        val phoneInput = sms.phoneInput
                        // An SMS opt-in with the feature enabled needs a valid phone number;
                        // otherwise the phone error is raised and the checkout fails on
                        // PHONE_NUMBER.
                        if (optIn.b && sms.settings.smsFeature.isEnabled() && !phoneInput.isValid()) {
                            sms.errorEvents.k(LiveEvent(PhoneNumberMissing))
                            result = ValidationFailure(ValidatedField.PHONE_NUMBER)
                        } else {
                            // The phone is stored locally only when opted in and present; being
                            // opted out does not fail validation.
                            if (optIn.b && phoneInput.phone() != null) {
                                val phone = phoneInput.phone()!!
                                val localData = sms.localData
                                localData.preference.set(LocalSmsNotificationsData(phone.countryCode, phone.number, phone.locale))
                                val serialized = localData.serialized()!!
                                sms.repository.local.storage.save(serialized)
                            }
                            result = ValidationSuccess
                        }
                        if (result == ValidationSuccess) {
                            val terms = viewModel.terms
                            val errorText = terms.errorText
                            // Unaccepted terms set the error text, raise the terms event and fail
                            // on TERMS_AND_CONDITIONS; accepted terms clear the text.
                            if (terms.accepted.b) {
                                errorText.n(null)
                            } else {
                                errorText.n(terms.strings.get(app.ui.shared.R.string.payment_error_toast_agree_with_agb_text))
                                terms.errorEvents.k(LiveEvent(TermsErrorMessage(app.ui.shared.R.string.payment_error_toast_agree_with_agb_text)))
                                result = ValidationFailure(ValidatedField.TERMS_AND_CONDITIONS)
                            }
                        }
                    }
                    val tracking = viewModel.tracking
                    val channels = tracking.channels
                    // SNOWPLOW is tracked for every attempt, failed or not; FIREBASE and the
                    // purchase event follow only a submission.
                    channels.track(AnalyticsChannel.SNOWPLOW, checkout)
                    if (result is ValidationFailure) {
                        // The failing field's key is logged together with the value 17.
                        tracking.validationTracker.tracker.log(ValidationErrorEvent(result.field.key, 17))
                    } else {
                        val payment = viewModel.payment
                        val voucher = payment.voucher
                        // A non-empty manual voucher code is redeemed instead of submitting; the
                        // early return skips submission, consent scheduling and the remaining
                        // tracking.
                        if (voucher.mode.b is ManualCodeMode) {
                            val code = voucher.code.b as CharSequence?
                            if (code != null && code.length != 0) {
                                val voucherInput = payment.voucher
                                voucherInput.redeem(voucherInput.code.b!! as String)
                                return Unit
                            }
                        }
                        val dispatcher = viewModel.dispatcher
                        // The submit job starts in either case; a method that needs a redirect
                        // also shows loading and starts the redirect job, any other calls
                        // completeCheckout at once.
                        C_2.y(viewModel.viewModelScope, dispatcher, null, CheckoutSubmitJob(viewModel, null), 2)
                        val options = payment.options
                        if (options.method.requiresRedirect()) {
                            tracking.loading.n(true)
                            C_2.y(viewModel.viewModelScope, dispatcher, null, CheckoutRedirectJob(viewModel, null), 2)
                        } else {
                            viewModel.completeCheckout()
                        }
                        val email = viewModel.userData.email.get()
                        val consentForm = viewModel.consentForm
                        val consents = consentForm.selected
                        // Consents are sent in background work only when some are selected,
                        // carrying the email and the consent array.
                        if (!consents.isEmpty()) {
                            val scheduler = consentForm.repository.scheduler
                            val consentArray = consents.toTypedArray()
                            val inputValues = HashMap<String, Any?>()
                            inputValues["email"] = email
                            inputValues["consents"] = consentArray
                            val inputData = i3.i_2(inputValues)
                            i3.i_2.c(inputData)
                            // No content URI triggers are registered.
                            val triggers = LinkedHashSet<Nothing>()
                            val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
                            // The work waits for a CONNECTED network.
                            val constraints = i3.f_2(i3.v_2.CONNECTED, false, false, false, false, -1L, -1L, contentUriTriggers)
                            val requestBuilder = C3.b_2(SendConsentsWorker::class.java)
                            val workSpec = requestBuilder.c as r3.n_2
                            workSpec.e = inputData
                            workSpec.j = constraints
                            // Failed runs are retried with exponential backoff starting at 5
                            // minutes.
                            requestBuilder.k(i3.a_2.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                            val request = requestBuilder.b()
                            scheduler.workManager.a(request)
                        }
                        channels.track(AnalyticsChannel.FIREBASE, checkout)
                        val subscribed = notifications.sms.subscribed.b
                        val saveCard = options.saveCard.b
                        val purchaseTracker = tracking.purchaseTracker
                        val userId = purchaseTracker.accounts.current()?.id
                        purchaseTracker.tracker.log(CheckoutEvent(userId, subscribed, saveCard, purchaseTracker.config))
                    }
                }
                Unit
            }
            24 -> {
                val paymentMethodsViewModel = receiver as PaymentMethodsViewModel
                // Consents are reset even without a current checkout; the listener is told only
                // when one exists.
                paymentMethodsViewModel.consentForm.reset()
                val selectedAccount = paymentMethodsViewModel.checkoutSession.source.current()
                if (selectedAccount != null) {
                    paymentMethodsViewModel.notifications.listener.onCheckoutChanged(selectedAccount.id)
                }
                Unit
            }
            25 -> {
                val productActivity = receiver as ChooseProductTypeActivity
                productActivity.closeScreen()
                Unit
            }
            26, 27 -> {
                val customActionActivity = receiver as CustomActionController
                CustomActionController.handle(customActionActivity)
                Unit
            }
            28 -> {
                val viewProvider = receiver as ViewProvider
                C_2.y(viewProvider.scope, null, null, ViewProviderJob(viewProvider, null), 3)
                Unit
            }
            else -> {
                val pickerActivity = receiver as PickerController
                C_2.y(pickerActivity.scope, null, null, PickerJob(pickerActivity, null), 3)
                Unit
            }
        }
    }

    // Applies pending focus invalidations: properties nodes first, then event nodes, then focus targets.
    private fun invalidateFocusNodes(manager: J0.g_2): Any {
        val propertiesNodes = manager.e
        val propertiesElements = propertiesNodes.b
        val propertiesMetadata = propertiesNodes.a
        // With fewer than two metadata words this is negative and the scan is skipped, leaving
        // only the clear below.
        val propertiesLastGroup = propertiesMetadata.size - 2
        val targetNodes = manager.c
        if (propertiesLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = propertiesMetadata[group]
                // A group is scanned only when its metadata word has at least one byte marking an
                // occupied slot; groups with none are skipped whole.
                if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // The last group reads only seven slots. Example: with propertiesLastGroup 2,
                    // groups 0 and 1 read 8 slots and group 2 reads 7, since (2 - 2).inv() ushr 31
                    // is 1 and any negative difference gives 0.
                    val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // The low byte belongs to the current slot; a value below 128 marks it
                        // occupied.
                        if ((slots and 0xffL) < 128L) {
                            // Each group covers eight elements, so group 2, slot 5 maps to element
                            // 21.
                            val node = propertiesElements[(group shl 3) + slot] as E0.n_2
                            val self = node.a
                            if (self.m) {
                                // The node itself and its delegates.
                                var current: E0.n_2? = self
                                var pending: t0.d_2<E0.n_2>? = null
                                // Walks the node and its delegate chain; only nodes of type y_2
                                // are recorded as targets.
                                while (current != null) {
                                    if (current is y_2) {
                                        targetNodes.a(current)
                                    } else if ((current.c and 0x400) != 0 && current is c1.n_2) {
                                        var delegate: E0.n_2? = current.o
                                        var delegateCount = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                // One flagged delegate is followed in place without
                                                // allocating. A second one moves current and every
                                                // further flagged delegate onto pending, which then
                                                // supplies the following nodes through c1.f_2.f.
                                                delegateCount++
                                                if (delegateCount == 1) {
                                                    current = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = t0.d_2(arrayOfNulls<E0.n_2>(16))
                                                    }
                                                    if (current != null) {
                                                        pending.b(current)
                                                        current = null
                                                    }
                                                    pending.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        // The single-delegate case restarts the loop on that
                                        // delegate instead of drawing from pending.
                                        if (delegateCount == 1) {
                                            continue
                                        }
                                    }
                                    current = c1.f_2.f(pending)
                                }
                                // The node's children.
                                val root = node.a
                                if (!root.m) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                // Children are visited depth-first from a stack; the last pushed
                                // branch is taken next.
                                val branches = t0.d_2(arrayOfNulls<E0.n_2>(16))
                                val firstChild = root.f
                                if (firstChild == null) {
                                    c1.f_2.b(branches, root)
                                } else {
                                    branches.b(firstChild)
                                }
                                while (branches.n()) {
                                    val branch = branches.p(branches.c - 1)
                                    // A branch without 0x400 in d is not searched itself; c1.f_2.b
                                    // pushes further nodes from it and the walk goes on.
                                    if ((branch.d and 0x400) == 0) {
                                        c1.f_2.b(branches, branch)
                                        continue
                                    }
                                    // Along a sibling chain only the first node with 0x400 in c is
                                    // processed; the break below ends that chain after it.
                                    var sibling: E0.n_2? = branch
                                    while (sibling != null) {
                                        if ((sibling.c and 0x400) != 0) {
                                            var child: E0.n_2? = sibling
                                            var childPending: t0.d_2<E0.n_2>? = null
                                            while (child != null) {
                                                if (child is y_2) {
                                                    targetNodes.a(child)
                                                } else if ((child.c and 0x400) != 0 && child is c1.n_2) {
                                                    var delegate: E0.n_2? = child.o
                                                    var delegateCount = 0
                                                    while (delegate != null) {
                                                        if ((delegate.c and 0x400) != 0) {
                                                            delegateCount++
                                                            if (delegateCount == 1) {
                                                                child = delegate
                                                            } else {
                                                                if (childPending == null) {
                                                                    childPending = t0.d_2(arrayOfNulls<E0.n_2>(16))
                                                                }
                                                                if (child != null) {
                                                                    childPending.b(child)
                                                                    child = null
                                                                }
                                                                childPending.b(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.f
                                                    }
                                                    if (delegateCount == 1) {
                                                        continue
                                                    }
                                                }
                                                child = c1.f_2.f(childPending)
                                            }
                                            break
                                        }
                                        sibling = sibling.f
                                    }
                                }
                            }
                        }
                        // Shifts the next slot's byte into the low byte for the check above.
                        slots = slots shr 8
                    }
                    // Only the last group has fewer than eight slots, so reaching it ends the
                    // scan.
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == propertiesLastGroup) {
                    break
                }
                group++
            }
        }
        // The properties pass has to finish first: it fills targetNodes, which the event pass
        // consults and the target pass drains.
        propertiesNodes.b()
        val eventNodes = manager.d
        val eventElements = eventNodes.b
        val eventMetadata = eventNodes.a
        val eventLastGroup = eventMetadata.size - 2
        val invalidatedTargets = manager.f
        if (eventLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = eventMetadata[group]
                if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val eventNode = eventElements[(group shl 3) + slot] as J0.d_2
                            val node = eventNode as E0.n_2
                            val self = node.a
                            // A detached event node is set to Inactive without looking for
                            // targets.
                            if (!self.m) {
                                eventNode.U(w_2.Inactive)
                            } else {
                                var needsUpdate = true
                                var lastTarget: y_2? = null
                                var pending: t0.d_2<E0.n_2>? = null
                                var multipleTargets = false
                                // The node itself and its delegates.
                                var current: E0.n_2? = self
                                while (current != null) {
                                    if (current is y_2) {
                                        if (lastTarget != null) {
                                            multipleTargets = true
                                        }
                                        // A target already queued in targetNodes is handled by the
                                        // target pass. Recording it in invalidatedTargets makes
                                        // that pass notify it even if its state is unchanged, and
                                        // this event node skips its own update.
                                        if (targetNodes.c(current)) {
                                            invalidatedTargets.a(current)
                                            needsUpdate = false
                                        }
                                        lastTarget = current
                                    } else if ((current.c and 0x400) != 0 && current is c1.n_2) {
                                        var delegate: E0.n_2? = current.o
                                        var delegateCount = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                delegateCount++
                                                if (delegateCount == 1) {
                                                    current = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = t0.d_2(arrayOfNulls<E0.n_2>(16))
                                                    }
                                                    if (current != null) {
                                                        pending.b(current)
                                                        current = null
                                                    }
                                                    pending.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (delegateCount == 1) {
                                            continue
                                        }
                                    }
                                    current = c1.f_2.f(pending)
                                }
                                // The node's children.
                                val root = node.a
                                if (!root.m) {
                                    throw IllegalStateException("visitChildren called on an unattached node")
                                }
                                val branches = t0.d_2(arrayOfNulls<E0.n_2>(16))
                                val firstChild = root.f
                                if (firstChild == null) {
                                    c1.f_2.b(branches, root)
                                } else {
                                    branches.b(firstChild)
                                }
                                while (branches.n()) {
                                    val branch = branches.p(branches.c - 1)
                                    if ((branch.d and 0x400) == 0) {
                                        c1.f_2.b(branches, branch)
                                    } else {
                                        var sibling: E0.n_2? = branch
                                        while (sibling != null) {
                                            if ((sibling.c and 0x400) != 0) {
                                                var child: E0.n_2? = sibling
                                                var childPending: t0.d_2<E0.n_2>? = null
                                                while (child != null) {
                                                    if (child is y_2) {
                                                        if (lastTarget != null) {
                                                            multipleTargets = true
                                                        }
                                                        if (targetNodes.c(child)) {
                                                            invalidatedTargets.a(child)
                                                            needsUpdate = false
                                                        }
                                                        lastTarget = child
                                                    } else if ((child.c and 0x400) != 0 && child is c1.n_2) {
                                                        var delegate: E0.n_2? = child.o
                                                        var delegateCount = 0
                                                        while (delegate != null) {
                                                            if ((delegate.c and 0x400) != 0) {
                                                                delegateCount++
                                                                if (delegateCount == 1) {
                                                                    child = delegate
                                                                } else {
                                                                    if (childPending == null) {
                                                                        childPending = t0.d_2(arrayOfNulls<E0.n_2>(16))
                                                                    }
                                                                    if (child != null) {
                                                                        childPending.b(child)
                                                                        child = null
                                                                    }
                                                                    childPending.b(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.f
                                                        }
                                                        if (delegateCount == 1) {
                                                            continue
                                                        }
                                                    }
                                                    child = c1.f_2.f(childPending)
                                                }
                                                break
                                            }
                                            sibling = sibling.f
                                        }
                                    }
                                }
                                if (needsUpdate) {
                                    // With more than one target the state comes from J0.f_2.o;
                                    // with one it is that target's state; with none it is
                                    // Inactive.
                                    val state = if (multipleTargets) {
                                        J0.f_2.o(eventNode)
                                    } else {
                                        lastTarget?.t0() ?: w_2.Inactive
                                    }
                                    eventNode.U(state)
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == eventLastGroup) {
                    break
                }
                group++
            }
        }
        eventNodes.b()
        val targetElements = targetNodes.b
        val targetMetadata = targetNodes.a
        val targetLastGroup = targetMetadata.size - 2
        if (targetLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = targetMetadata[group]
                if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            val target = targetElements[(group shl 3) + slot] as y_2
                            // Detached targets are skipped but still cleared with the set below.
                            if (target.m) {
                                val previousState = target.t0()
                                // The state is read before and after w0(); J0.f_2.z runs when it
                                // changed or when the event pass recorded the target.
                                target.w0()
                                if (previousState != target.t0() || invalidatedTargets.c(target)) {
                                    J0.f_2.z(target)
                                }
                            }
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == targetLastGroup) {
                    break
                }
                group++
            }
        }
        // All three sets are cleared before manager.b runs; the checks after it report, through
        // z9.j_2.Y, any set that g() does not confirm, so entries added by that call are caught.
        targetNodes.b()
        invalidatedTargets.b()
        manager.b.invoke()
        if (!propertiesNodes.g()) {
            z9.j_2.Y("Unprocessed FocusProperties nodes")
        }
        if (!eventNodes.g()) {
            z9.j_2.Y("Unprocessed FocusEvent nodes")
        }
        if (!targetNodes.g()) {
            z9.j_2.Y("Unprocessed FocusTarget nodes")
        }
        return Unit
    }
}
