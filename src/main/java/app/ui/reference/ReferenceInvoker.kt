/*
 * Implements a bound zero-argument function reference whose invoke() picks one action by kind and
 * runs it on the bound receiver. The actions include dismissing dialogs, clearing focus,
 * back-press handling, thread checks, a clipboard copy, launching coroutine jobs and the full
 * checkout submission of a payment methods view model. Each branch casts receiver to the type it
 * expects, so the kind given to the constructor must match the receiver's type or invoke throws
 * ClassCastException. Most branches return Unit, but kinds 8 to 10 return a Boolean, 14 a new
 * payment method object, 17 a capture session or null, and 19 a focus rect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.reference

import androidx.compose.ui.focus.FocusStateImpl as w_2
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import actions.SearchAction
import analytics.AnalyticsChannel
import app.banner.BannerController
import app.luggage.EditLuggageViewModel
import app.search.results.SearchViewModel
import com.usercentrics.sdk.ui.components.UCControllerId as ViewModelState
import com.usercentrics.sdk.ui.components.ControllerIdLabel as ComponentHelper
import app.ui.shared.R
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.ViewCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.lifecycle.viewModelScope
import checkoutform.CustomActionController
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView
import de.braberio.checkout.data.worker.SendConsentsWorker
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.storage.entity.LocalSmsNotificationsData
import dialogs.DialogHolder
import app.event.ConsumableEvent as LiveEvent
import java.util.concurrent.TimeUnit
import notifications.PhoneNumberMissing
import overlay.OverlayController
import overlay.OverlayLaunchJob
import overlay.OverlayLauncher
import paymentmethods.CheckoutRedirectJob
import paymentmethods.CheckoutSubmitJob
import paymentmethods.PaymentMethodsViewModel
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
import coroutines.CoroutineLauncher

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

    /**
     * Reads the bound receiver once and branches on kind. Any kind not listed, including negative
     * ones, falls into the else branch.
     */
    override fun invoke(): Any? {
        val receiver = this.receiver
        return when (kind) {
            // Kinds 0, 1 and 2 share one body, so references with any of these kinds behave the
            // same: each calls handle() on an ActionHandler.
            0, 1, 2 -> {
                (receiver as ActionHandler).handle()
                Unit
            }
            3 -> {
                val viewModel = receiver as SearchViewModel
                // The confirmed flag is set before load is called, so load already sees it. The
                // search action is sent only after load returns.
                viewModel.isConfirmed = true
                viewModel.load(viewModel.state.current)
                viewModel.events.send(SearchAction(7))
                Unit
            }
            4 -> {
                val dialogInvoker = receiver as DialogHolder
                dialogInvoker.dialog?.dismiss()
                // Clearing the field after dismissing means a second invoke finds no dialog, and
                // the safe call skips dismiss.
                dialogInvoker.dialog = null
                Unit
            }
            5 -> invalidateFocusNodes(receiver as FocusInvalidationManager)
            6 -> {
                val focusOwner = receiver as FocusOwnerImpl
                // The owner's focus is cleared only while the root's focus state is Inactive.
                if (focusOwner.rootState == w_2.Inactive) {
                    focusOwner.clearOwnerFocus()
                }
                Unit
            }
            7 -> {
                val controller = receiver as BannerController
                controller.dispose()
                Unit
            }
            // Kinds 8 and 9 compare the calling thread's name with a fixed prefix, so a thread
            // whose name is the prefix followed by 3 yields true. Kind 10 yields true on every
            // thread except the main looper's.
            8 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            9 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            10 -> !Looper.getMainLooper().isCurrentThread
            11 -> {
                UCSecondLayerView.n(receiver as UCSecondLayerView)
                Unit
            }
            12 -> {
                val state = receiver as ViewModelState
                // The label is cast to String outside the try block, so a non-String value throws
                // here and is not swallowed by the catch below.
                val label = (state.labelState.b as ComponentHelper).value as String
                val context = state.context
                val text = state.text
                try {
                    // The literal service name equals Context.CLIPBOARD_SERVICE. A null or wrongly
                    // typed result fails the cast inside the try and is discarded with the other
                    // failures.
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
                } catch (e: Throwable) {
                    // Copying to the clipboard is best effort; failures are ignored.
                }
                Unit
            }
            13 -> {
                val editLuggageViewModel = receiver as EditLuggageViewModel
                editLuggageViewModel.requestAncillaryOffers()
                Unit
            }
            // Ignores the receiver and returns a new instance on each call.
            14 -> OnlineBankingPLPaymentMethod()
            // Kinds 15 and 16 only refresh the dispatcher's enabled-callback state. They do not
            // dispatch a back press.
            15, 16 -> {
                val dispatcher = receiver as OnBackPressedDispatcher
                dispatcher.updateEnabledCallbacks()
                Unit
            }
            17 -> {
                val view = receiver as View
                // API 30 and up also marks the view important for content capture; from API 29 the
                // compat session is built only when a session is returned, otherwise the branch
                // yields null, as it does below 29.
                if (Build.VERSION.SDK_INT >= 30) {
                    ViewCompat.setImportantForContentCapture(view, 1)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewCompat.getContentCaptureSession(view)
                } else {
                    null
                }
            }
            18 -> {
                val composeView = receiver as AndroidComposeView
                // hasFocus also covers a focused descendant, so focus held anywhere inside the
                // view is cleared, and an unfocused view is left alone.
                if (composeView.isFocused || composeView.hasFocus()) {
                    composeView.clearFocus()
                }
                Unit
            }
            19 -> {
                val view = receiver as AndroidComposeView
                // Returns the call's result to the caller instead of Unit.
                view.getEmbeddedViewFocusRect()
            }
            20 -> {
                val dispatcher = receiver as OnBackPressedDispatcher
                // Unlike kinds 15 and 16, this runs the dispatcher's back handling rather than
                // only refreshing callback state.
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
                // Kinds 22, 28 and the else branch follow one pattern: a job built from the
                // receiver is launched in the receiver's own scope, with null for the two middle
                // arguments.
                CoroutineLauncher.launch(launcher.scope, null, null, OverlayLaunchJob(launcher, null), 3)
                Unit
            }
            23 -> {
                val viewModel = receiver as PaymentMethodsViewModel
                val checkout = viewModel.checkoutSession.source.current()
                // Without a current checkout session the whole kind does nothing, with no
                // validation, tracking or submission.
                if (checkout != null) {
                    val contactForm = viewModel.contactForm
                    // Validation stops at the first failing section. Email is checked only after
                    // the phone section passes, and either failure shows the contact form errors.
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
                    // The SMS and terms checks run only after the contact form passes, so result
                    // keeps the first failure found.
                    if (result == ValidationSuccess) {
                        val sms = notifications.sms
                        val optIn = sms.optIn
                        val phoneInput = sms.phoneInput
                        // When opt-in, the SMS feature check and an invalid phone input all hold,
                        // a missing-phone event is posted and the result becomes a PHONE_NUMBER
                        // failure.
                        if (optIn.b && sms.settings.smsFeature.isEnabled() && !phoneInput.isValid()) {
                            sms.errorEvents.postValue(LiveEvent(PhoneNumberMissing))
                            result = ValidationFailure(ValidatedField.PHONE_NUMBER)
                        } else {
                            // Otherwise, an opted-in phone is saved locally as country code,
                            // number and locale before the serialized data is stored. Result
                            // becomes success whether or not a phone was saved.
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
                            // Terms are checked last. When they are not accepted, an error event
                            // carrying the agree-with-terms string resource is posted and the
                            // result becomes a TERMS_AND_CONDITIONS failure.
                            if (terms.accepted.b) {
                                errorText.n(null)
                            } else {
                                errorText.n(terms.strings.get(app.ui.shared.R.string.payment_error_toast_agree_with_agb_text))
                                terms.errorEvents.postValue(LiveEvent(TermsErrorMessage(app.ui.shared.R.string.payment_error_toast_agree_with_agb_text)))
                                result = ValidationFailure(ValidatedField.TERMS_AND_CONDITIONS)
                            }
                        }
                    }
                    val tracking = viewModel.tracking
                    val channels = tracking.channels
                    // This channel is tracked on every attempt that has a session, even one that
                    // then fails. A failure is logged with the failed field's key and nothing is
                    // submitted.
                    channels.track(AnalyticsChannel.SNOWPLOW, checkout)
                    if (result is ValidationFailure) {
                        tracking.validationTracker.tracker.log(ValidationErrorEvent(result.field.key, 17))
                    } else {
                        val payment = viewModel.payment
                        val voucher = payment.voucher
                        // A manual voucher mode with a non-empty code redeems the voucher and
                        // returns at once, skipping submission, consents and purchase tracking. A
                        // code of "" (length 0) or null falls through to submission.
                        if (voucher.mode.b is ManualCodeMode) {
                            val code = voucher.code.b as CharSequence?
                            if (code != null && code.length != 0) {
                                val voucherInput = payment.voucher
                                voucherInput.redeem(voucherInput.code.b!! as String)
                                return Unit
                            }
                        }
                        val dispatcher = viewModel.dispatcher
                        // The submit job always starts first in the view model's scope on its
                        // dispatcher. Redirecting methods then get a second job, while other
                        // methods complete the checkout directly.
                        CoroutineLauncher.launch(viewModel.viewModelScope, dispatcher, null, CheckoutSubmitJob(viewModel, null), 2)
                        val options = payment.options
                        if (options.method.requiresRedirect()) {
                            tracking.loading.n(true)
                            CoroutineLauncher.launch(viewModel.viewModelScope, dispatcher, null, CheckoutRedirectJob(viewModel, null), 2)
                        } else {
                            viewModel.completeCheckout()
                        }
                        val email = viewModel.userData.email.get()
                        val consentForm = viewModel.consentForm
                        val consents = consentForm.selected
                        // Consent work is enqueued only when at least one consent is selected. The
                        // email and the selected consents form the worker's input data.
                        if (!consents.isEmpty()) {
                            val scheduler = consentForm.repository.scheduler
                            val consentArray = consents.toTypedArray()
                            val inputValues = HashMap<String, Any?>()
                            inputValues["email"] = email
                            inputValues["consents"] = consentArray
                            val inputData = Data(inputValues)
                            Data.toByteArrayInternal(inputData)
                            // No content URI triggers are registered.
                            val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
                            val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) triggers.toSet() else emptySet()
                            // The worker needs a connected network and sets no charging, idle,
                            // battery or storage requirement.
                            val constraints = Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, contentUriTriggers)
                            val requestBuilder = OneTimeWorkRequest.Builder(SendConsentsWorker::class.java)
                            val workSpec = requestBuilder.workSpec
                            // Input and constraints are written straight onto the builder's work
                            // spec, so they must be set before build() copies the spec into the
                            // request.
                            workSpec.input = inputData
                            workSpec.constraints = constraints
                            // Exponential backoff from 5 minutes gives retry delays of about 5, 10
                            // and then 20 minutes after successive failures.
                            requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                            val request = requestBuilder.build()
                            scheduler.workManager.enqueue(request)
                        }
                        // The second channel and the purchase event are reached only on the
                        // submission path. The account id is null when no account is current.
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
                // The consent form is reset first. The listener is then told the session id only
                // when a checkout session is current.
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
            // Kinds 26 and 27 share one body that hands the receiver to the controller's static
            // handle.
            26, 27 -> {
                val customActionActivity = receiver as CustomActionController
                CustomActionController.handle(customActionActivity)
                Unit
            }
            28 -> {
                val viewProvider = receiver as ViewProvider
                CoroutineLauncher.launch(viewProvider.scope, null, null, ViewProviderJob(viewProvider, null), 3)
                Unit
            }
            else -> {
                // Every unlisted kind ends here. A receiver that is not a PickerController
                // therefore fails with ClassCastException.
                val pickerActivity = receiver as PickerController
                CoroutineLauncher.launch(pickerActivity.scope, null, null, PickerJob(pickerActivity, null), 3)
                Unit
            }
        }
    }

    // Applies pending focus invalidations (properties nodes, then event nodes, then focus targets).
    // The invalidation pass itself is private to Compose's FocusInvalidationManager; its public
    // scheduleInvalidation() runs that pass once the current changes are applied.
    private fun invalidateFocusNodes(manager: FocusInvalidationManager): Any {
        manager.scheduleInvalidation()
        return Unit
    }
}
