package paymentmethods

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.event.ConsumableEvent
import analytics.AnalyticsChannel
import de.braberio.storage.entity.LocalSmsNotificationsData
import kotlinx.coroutines.CoroutineDispatcher
import validation.ValidationResult

/**
 * The checkout's pay step as ReferenceInvoker kinds 23 (pay) and 24 (checkout changed) drive it:
 * the contact form and SMS opt-in are validated, the terms checked, a manual voucher code redeemed,
 * and otherwise the checkout is submitted ([submitCheckout], then [awaitRedirect] for methods that
 * redirect, or [completeCheckout]), the selected consents sent and the attempt tracked.
 */
abstract class PaymentMethodsViewModel : ViewModel() {
    abstract val checkoutSession: CheckoutSession
    abstract val contactForm: ContactForm
    abstract val notifications: Notifications
    abstract val terms: Terms
    abstract val tracking: Tracking
    abstract val payment: Payment
    abstract val dispatcher: CoroutineDispatcher
    abstract val userData: UserData
    abstract val consentForm: ConsentForm

    /** Completes a checkout whose payment method needs no redirect. */
    abstract fun completeCheckout()

    /** Submits the checkout ([CheckoutSubmitJob]). */
    abstract suspend fun submitCheckout()

    /** Follows the payment method's redirect until it returns ([CheckoutRedirectJob]). */
    abstract suspend fun awaitRedirect()
}

/** A value of the checkout form: [b] is the current value, [n] sets it. */
class FormValue<T>(@JvmField var b: T) {
    fun n(value: T) {
        b = value
    }
}

/** The checkout being paid: its [source] gives the current one, if any. */
interface CheckoutSession {
    val source: CheckoutSource
}

interface CheckoutSource {
    fun current(): Checkout?
}

interface Checkout {
    val id: String
}

/** The contact form: its phone and email sections are validated in turn. */
interface ContactForm {
    val phoneSection: FormSection
    val emailSection: FormSection

    fun showErrors(show: Boolean)
}

interface FormSection {
    fun validate(): ValidationResult
}

/** The SMS notifications opt-in, and the listener told of a changed checkout. */
interface Notifications {
    val sms: SmsNotifications
    val listener: CheckoutListener
}

interface CheckoutListener {
    fun onCheckoutChanged(checkoutId: String)
}

interface SmsNotifications {
    val optIn: FormValue<Boolean>
    val subscribed: FormValue<Boolean>
    val settings: SmsSettings
    val phoneInput: PhoneInput
    val errorEvents: MutableLiveData<ConsumableEvent<Any>>
    val localData: LocalSmsData
    val repository: SmsRepository
}

interface SmsSettings {
    val smsFeature: Feature
}

interface Feature {
    fun isEnabled(): Boolean
}

interface PhoneInput {
    fun isValid(): Boolean

    fun phone(): SmsPhone?
}

/** The opted-in phone number, in the parts that are stored locally (LocalSmsNotificationsData's order). */
class SmsPhone(val countryCode: String, val number: String, val locale: String)

/** The locally kept SMS data: [preference] takes it, [serialized] gives it as stored. */
interface LocalSmsData {
    val preference: ValuePreference<LocalSmsNotificationsData>

    fun serialized(): String?
}

interface ValuePreference<T> {
    fun set(value: T)
}

interface SmsRepository {
    val local: LocalSmsSource
}

interface LocalSmsSource {
    val storage: TextStorage
}

interface TextStorage {
    fun save(value: String)
}

/** The terms checkbox: unaccepted terms show [errorText] and raise an event on [errorEvents]. */
interface Terms {
    val errorText: FormValue<String?>
    val accepted: FormValue<Boolean>
    val strings: Strings
    val errorEvents: MutableLiveData<ConsumableEvent<Any>>
}

interface Strings {
    fun get(id: Int): String
}

/** Where a pay attempt is reported. */
interface Tracking {
    val channels: AnalyticsChannels
    val validationTracker: EventTracker
    val loading: FormValue<Boolean>
    val purchaseTracker: PurchaseTracker
}

interface AnalyticsChannels {
    fun track(channel: AnalyticsChannel, checkout: Checkout)
}

interface EventTracker {
    val tracker: EventLog
}

interface EventLog {
    fun log(event: Any)
}

/** The purchase event's tracker: the signed-in account ([accounts]) and the tracker's [config]. */
interface PurchaseTracker {
    val accounts: Accounts
    val tracker: EventLog
    val config: Any?
}

interface Accounts {
    fun current(): Account?
}

interface Account {
    val id: String?
}

/** The payment step: the voucher input and the chosen payment options. */
interface Payment {
    val voucher: VoucherInput
    val options: PaymentOptions
}

interface VoucherInput {
    val mode: FormValue<Any?>
    val code: FormValue<String?>

    fun redeem(code: String)
}

interface PaymentOptions {
    val method: PaymentMethod
    val saveCard: FormValue<Boolean>
}

interface PaymentMethod {
    fun requiresRedirect(): Boolean
}

interface UserData {
    val email: ObservableField<String?>
}

/** The consents form: the selected consents are sent in background work through [repository]. */
interface ConsentForm {
    val selected: Collection<String>
    val repository: ConsentRepository

    fun reset()
}

interface ConsentRepository {
    val scheduler: WorkScheduler
}

interface WorkScheduler {
    val workManager: WorkManager
}
