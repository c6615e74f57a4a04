/*
 * Plays several unrelated roles through seven untyped fields whose meaning depends on the
 * constructor that filled them. As a builder, it checks the required slots and packs them into an
 * InstallationEntry. As a members injector for SearchResultsActivity, it builds a class-to-factory
 * map from the AppComponent and sets the activity's dependencies. As an annotation-argument
 * visitor, the visit callbacks gather named constants into the HashMap in directory, and visitEnd
 * turns them into one AnnotationDescriptor appended to the list in options. Every method casts
 * fields to the type it needs, so calling a method meant for another role fails with
 * ClassCastException or NullPointerException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import dagger.internal.MapBuilder

import kotlin.reflect.jvm.internal.impl.load.kotlin.BinaryClassAnnotationAndConstantLoaderImpl as AnnotationLoader

import app.country.ui.CountryPickerFragment

import app.kotlin.meta.MemberVisitor
import app.kotlin.meta.DeclarationVisitor

import app.brand.details.BrandDetailsFragment
import app.brand.details.TripDetailsFragment

import debugsettings.DebugSettingsFragment

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue

import nestedvisitor.NestedArgumentVisitor

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModelProvider

import nestedvisitor.ArrayArgumentVisitor as y_2

import de.braberio.activity.MainActivity
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.cart.ui.expiration.WelvoLiaReceiver
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.checkout.ui.payment.InvoiceActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity
import de.braberio.connections.ui.rti.RtiActivity
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.deeplink.ui.RedirectActivity
import de.braberio.exploration.ui.caldalio.CaldaLioActivity
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import de.braberio.notification.ui.FusionPushService
import de.braberio.notification.ui.NotificationClickReceiver
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationInteractionReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity
import de.braberio.payments.ui.free.PayFreeActivity
import de.braberio.payments.ui.googlepay.AdyenGooglePayActivity
import de.braberio.payments.ui.ideal.AdyenIdealActivity
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity
import de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity
import de.braberio.payments.ui.paypal.PayPalActivity
import de.braberio.payments.ui.payu.PayUCreditCardActivity
import de.braberio.payments.ui.pix.AdyenPixActivity
import de.braberio.payments.ui.satispay.SatispayActivity
import de.braberio.payments.ui.sofort.AdyenSofortActivity
import de.braberio.payments.ui.swish.AdyenSwishActivity
import de.braberio.search.ui.filter.BraroBexActivity
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment
import de.braberio.support.ui.about.AboutActivity
import de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import seatreservation2.VehicleFragment

import strings.HashUtils

import org.json.JSONObject

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

import app.wiring.PresenterProviderFactory
import app.wiring.AppComponent

import app.stations.detail.StationsFragment


import app.more2.MoreFragment

import ui.passengerselection.PassengerSelectionDialog
import app.station2.StationLocationFragment
import home.HomeFragment
import app.tickets.TicketListFragment
import app.search.results.SearchResultsFragment
import app.searchcart.SearchResultsCartFragment
import injection.ActivityInjector
import injection.DispatchingInjector
import installationstore.PersistedEntry as InstallationEntry
import installationstore.RegistrationStatus as InstallationRegistrationStatus
import usermetadata.KeysMapHolder
import metadatakeys.KeyEntries
import app.map.KeyValueMap
import metadatakeys.MetadataStore
import workers.CrashlyticsWorkers as WorkerSet
import app.payment.adyen.SwitchRunnable
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import javax.inject.Provider as InstanceProvider
import app.search.results2.SearchResultsNavigator
import app.search.deeplink.DeeplinkTripStore
import app.text.EmojiInitializer
import kotlin.reflect.jvm.internal.impl.name.ClassId as SymbolClassId
import kotlin.reflect.jvm.internal.impl.name.Name as SymbolName

class SearchResultsInjector : MemberVisitor, ActivityInjector {
    /**
     * component holds the AppComponent in the injector role, the annotation loader in the visitor
     * role and the installation id string in the builder role.
     */
    @JvmField
    var component: Any? = null
    /**
     * directory holds the registration status for build, a PresenterProviderFactory in
     * createRegistry, the parent folder in deleteNamedFile and the argument-name-to-constant
     * HashMap in the visitor role.
     */
    @JvmField
    var directory: Any? = null
    /**
     * registry is a String for build, the TripDetailsFragment factory in createRegistry and the
     * annotation loader in visitEnd; through keys.owner it also supplies the WorkerSet whose
     * diskWrite executor runs key writes.
     */
    @JvmField
    var registry: Any? = null
    /**
     * pending is a String for build, the BrandDetailsFragment factory, the base folder for
     * resolveFile and, in visitEnd, the ClassDescriptor whose default type becomes the
     * annotation's type.
     */
    @JvmField
    var pending: Any? = null
    /**
     * listener is the expiresInSecs Long for build, the KeysMapHolder in enqueueIfAbsent, the
     * navigator Provider in injectMembers and the annotation's ClassId in visitEnd.
     */
    @JvmField
    var listener: Any? = null
    /**
     * options is the tokenCreationEpochInSecs Long for build, the SearchResultsFragment factory
     * and the mutable list that visitEnd appends finished descriptors to.
     */
    @JvmField
    var options: Any? = null
    /**
     * state is a String for build and the SourceElement given to each descriptor made in visitEnd;
     * the three-argument constructor starts it as an unmarked null reference.
     */
    @JvmField
    var state: Any? = null

    /**
     * Stores all seven values as given, without checks, so the caller chooses the role by what it
     * puts in each position.
     */
    constructor(component: Any?, directory: Any?, registry: Any?, pending: Any?, listener: Any?, options: Any?, state: Any?) {
        this.component = component
        this.directory = directory
        this.registry = registry
        this.pending = pending
        this.listener = listener
        this.options = options
        this.state = state
    }

    /**
     * Leaves listener and options null, so build on an instance made here throws
     * IllegalStateException, because expiresInSecs is already reported missing.
     */
    constructor() {
        directory = "form"
        pending = JSONObject()
    }

    /**
     * Both KeysMapHolder instances point back to this object and differ only in the boolean flag;
     * enqueueIfAbsent later reaches the workers passed here through the holder's owner.
     */
    constructor(name: String?, fileStore: SearchResultsInjector?, workers: WorkerSet?) {
        pending = KeysMapHolder(this, false)
        listener = KeysMapHolder(this, true)
        options = KeyEntries(0)
        state = AtomicMarkableReference<Any?>(null, false)
        component = name
        directory = MetadataStore(fileStore)
        registry = workers
    }

    /**
     * All seven fields stay null after this constructor.
     */
    constructor(tag: Int)

    /**
     * Appends the name of each null required slot, with a leading space, and throws if any were
     * found. For example, with directory and listener null but options set, the message is
     * "Missing required properties: registrationStatus expiresInSecs".
     */
    fun build(): InstallationEntry {
        var missing = ""
        if (directory == null) {
            missing += " registrationStatus"
        }
        if (listener == null) {
            missing += " expiresInSecs"
        }
        if (options == null) {
            missing = HashUtils.concat(missing, " tokenCreationEpochInSecs", "")
        }
        // A non-empty result means at least one of directory, listener or options was null.
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        } else {
            // The String? casts accept null, but the two Long casts unbox listener and options,
            // which the checks above proved non-null; a slot holding another type still fails here
            // with ClassCastException.
            return InstallationEntry(
                component as String?,
                directory as InstallationRegistrationStatus,
                registry as String?,
                pending as String?,
                listener as Long,
                options as Long,
                state as String?
            )
        }
    }

    /**
     * The debug line is written only when the entry existed and deleteRecursively reported that
     * the top-level delete succeeded; a missing entry is skipped silently.
     */
    fun deleteNamedFile(name: String) {
        val nativeCrashFile = File(directory as File, name)
        if (nativeCrashFile.exists() && deleteRecursively(nativeCrashFile)) {
            val message = "Deleted previous Crashlytics file system: ${nativeCrashFile.path}"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    // Maps each injectable Android class to its injector factory.
    fun createRegistry(): DispatchingInjector {
        // The capacity of 62 matches the 62 put calls below.
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(62).apply {
            // Each entry casts component again and applies !!, so a null component throws
            // NullPointerException on this first put, before any map is built.
            put(
                SeatReservationTripsActivity::class.java,
                (component as AppComponent?)!!.seatReservationTripsActivityInjectorProvider
            )
            put(
                VehicleFragment::class.java,
                (component as AppComponent?)!!.seatVehicleFragmentInjectorProvider
            )
            put(
                PassengerSelectionDialog::class.java,
                (component as AppComponent?)!!.seatTripsFragmentInjectorProvider
            )
            put(
                SeatReservationActivity::class.java,
                (component as AppComponent?)!!.seatReservationActivityInjectorProvider
            )
            put(
                EditLuggageActivity::class.java,
                (component as AppComponent?)!!.editLuggageActivityInjectorProvider
            )
            put(
                WelvoLiaReceiver::class.java,
                (component as AppComponent?)!!.welvoLiaReceiverInjectorProvider
            )
            put(
                CheckoutActivity::class.java,
                (component as AppComponent?)!!.checkoutActivityInjectorProvider
            )
            put(
                FinishPaymentActivity::class.java,
                (component as AppComponent?)!!.finishPaymentActivityInjectorProvider
            )
            put(
                WelvoLiaActivity::class.java,
                (component as AppComponent?)!!.welvoLiaActivityInjectorProvider
            )
            put(
                PassengerActivity::class.java,
                (component as AppComponent?)!!.passengerActivityInjectorProvider
            )
            put(
                PaymentMethodPickerActivity::class.java,
                (component as AppComponent?)!!.paymentMethodPickerActivityInjectorProvider
            )
            put(
                InvoiceActivity::class.java,
                (component as AppComponent?)!!.invoiceActivityInjectorProvider
            )
            put(
                CountryPickerFragment::class.java,
                (component as AppComponent?)!!.checkoutFragmentInjectorProvider
            )
            put(
                NotificationClickReceiver::class.java,
                (component as AppComponent?)!!.notificationClickReceiverInjectorProvider
            )
            put(
                FusionPushService::class.java,
                (component as AppComponent?)!!.fusionPushServiceInjectorProvider
            )
            put(
                RtiNotificationReceiver::class.java,
                (component as AppComponent?)!!.rtiNotificationReceiverInjectorProvider
            )
            put(
                AutoCompleteStationActivity::class.java,
                (component as AppComponent?)!!.autoCompleteStationActivityInjectorProvider
            )
            put(
                CityPickerActivity::class.java,
                (component as AppComponent?)!!.cityPickerActivityInjectorProvider
            )
            put(
                StationsFragment::class.java,
                (component as AppComponent?)!!.stationListFragmentInjector
            )
            put(
                StationLocationFragment::class.java,
                (component as AppComponent?)!!.citySearchFragmentInjectorProvider
            )
            put(
                StationDetailActivity::class.java,
                (component as AppComponent?)!!.stationDetailActivityInjectorProvider
            )
            put(
                RtiActivity::class.java,
                (component as AppComponent?)!!.rtiActivityInjectorProvider
            )
            put(
                RedirectActivity::class.java,
                (component as AppComponent?)!!.redirectActivityInjectorProvider
            )
            put(
                CaldaLioActivity::class.java,
                (component as AppComponent?)!!.caldaLioActivityInjectorProvider
            )
            put(
                HomeFragment::class.java,
                (component as AppComponent?)!!.homeFragmentInjectorProvider
            )
            put(
                TrampolineTrustedWebActivity::class.java,
                (component as AppComponent?)!!.trampolineTrustedWebActivityInjectorProvider
            )
            put(
                TicketDetailsActivity::class.java,
                (component as AppComponent?)!!.ticketDetailsActivityInjectorProvider
            )
            put(
                ArrivalNotificationReceiver::class.java,
                (component as AppComponent?)!!.arrivalNotificationReceiverInjectorProvider
            )
            put(
                ArrivalNotificationInteractionReceiver::class.java,
                (component as AppComponent?)!!.arrivalNotificationInteractionReceiverInjectorProvider
            )
            put(
                RegisterGeofencingReceiver::class.java,
                (component as AppComponent?)!!.registerGeofencingReceiverInjectorProvider
            )
            put(
                DepartureNotificationReceiver::class.java,
                (component as AppComponent?)!!.departureNotificationReceiverInjectorProvider
            )
            put(
                FindTicketActivity::class.java,
                (component as AppComponent?)!!.findTicketActivityInjectorProvider
            )
            put(
                RebookWebViewActivity::class.java,
                (component as AppComponent?)!!.rebookWebViewActivityInjectorProvider
            )
            put(
                TicketListFragment::class.java,
                (component as AppComponent?)!!.ticketsFragmentInjector
            )
            put(
                AdyenCreditCardActivity::class.java,
                (component as AppComponent?)!!.adyenCreditCardActivityInjectorProvider
            )
            put(
                PayUCreditCardActivity::class.java,
                (component as AppComponent?)!!.payUCreditCardActivityInjectorProvider
            )
            put(
                AdyenOnlineBankingPLActivity::class.java,
                (component as AppComponent?)!!.adyenOnlineBankingPLActivityInjectorProvider
            )
            put(
                AdyenIdealActivity::class.java,
                (component as AppComponent?)!!.adyenIdealActivityInjectorProvider
            )
            put(
                AdyenSofortActivity::class.java,
                (component as AppComponent?)!!.adyenSofortActivityInjectorProvider
            )
            put(
                AdyenSwishActivity::class.java,
                (component as AppComponent?)!!.adyenSwishActivityInjectorProvider
            )
            put(
                AdyenPixActivity::class.java,
                (component as AppComponent?)!!.adyenPixActivityInjectorProvider
            )
            put(
                AdyenGooglePayActivity::class.java,
                (component as AppComponent?)!!.adyenGooglePayActivityInjectorProvider
            )
            put(
                PayFreeActivity::class.java,
                (component as AppComponent?)!!.payFreeActivityInjectorProvider
            )
            put(
                PayPalActivity::class.java,
                (component as AppComponent?)!!.payPalActivityInjectorProvider
            )
            put(
                AdyenZenleRioActivity::class.java,
                (component as AppComponent?)!!.adyenZenleRioActivityInjectorProvider
            )
            put(
                SatispayActivity::class.java,
                (component as AppComponent?)!!.satispayActivityInjectorProvider
            )
            put(
                ChooseProductTypeActivity::class.java,
                (component as AppComponent?)!!.chooseProductTypeActivityInjectorProvider
            )
            put(
                BraroBexActivity::class.java,
                (component as AppComponent?)!!.braroBexActivityInjectorProvider
            )
            put(
                SearchResultsActivity::class.java,
                (component as AppComponent?)!!.searchResultsActivityInjectorProvider
            )
            put(
                SettingsActivity::class.java,
                (component as AppComponent?)!!.settingsActivityInjectorProvider
            )
            put(
                SettingsFragment::class.java,
                (component as AppComponent?)!!.settingsFragmentInjectorProvider
            )
            put(
                AboutActivity::class.java,
                (component as AppComponent?)!!.aboutActivityInjectorProvider
            )
            put(
                LegalNoticeWebViewActivity::class.java,
                (component as AppComponent?)!!.legalNoticeWebViewActivityInjectorProvider
            )
            put(
                MoreFragment::class.java,
                (component as AppComponent?)!!.moreFragmentInjectorProvider
            )
            put(
                MainActivity::class.java,
                (component as AppComponent?)!!.mainActivityInjectorProvider
            )
            put(
                DebugSettingsFragment::class.java,
                (component as AppComponent?)!!.bitmapProvider2
            )
            put(
                NotificationPreferencesActivity::class.java,
                (component as AppComponent?)!!.notificationPreferencesActivityInjectorProvider
            )
            put(
                NotificationPreferencesFragment::class.java,
                (component as AppComponent?)!!.notificationPreferencesFragmentInjectorProvider
            )
            // The last four entries take their factories from this object's own options,
            // directory, registry and pending slots, not from the component, so those slots must
            // hold PresenterProviderFactory values in this role.
            put(
                SearchResultsFragment::class.java,
                options as PresenterProviderFactory
            )
            put(
                SearchResultsCartFragment::class.java,
                directory as PresenterProviderFactory
            )
            put(
                TripDetailsFragment::class.java,
                registry as PresenterProviderFactory
            )
            put(
                BrandDetailsFragment::class.java,
                pending as PresenterProviderFactory
            )
        }
        // injectMembers calls this on every injection, so each activity receives a newly built map
        // and dispatcher.
        return DispatchingInjector(builder.build())
    }

    /**
     * Only the subfolder and any missing parents are created here; the returned File is just a
     * path, and the file itself is not created.
     */
    fun resolveFile(dirName: String, fileName: String): File {
        val dir = File(pending as File, dirName)
        dir.mkdirs()
        return File(dir, fileName)
    }

    /**
     * Returns at once when updateValue reports no change, so a repeated id schedules no write.
     * Otherwise it marks the reference and makes sure one disk write task is queued.
     */
    fun enqueueIfAbsent(id: String) {
        val keys = listener as KeysMapHolder
        synchronized(keys) {
            // Reading the map and setting the mark share one monitor, so two concurrent calls
            // cannot interleave between the change and the mark; the mark is set while the
            // reference's current map is kept.
            if (((keys.keysReference as AtomicMarkableReference<*>).reference as KeyValueMap).updateValue(id)) {
                val reference = keys.keysReference as AtomicMarkableReference<Any?>
                reference.set(reference.reference, true)
            } else return
        }

        // Built and submitted outside the synchronized block, so the holder's monitor is not held
        // while work is handed to the executor.
        val task = SwitchRunnable(18, keys)
        val pendingTask = keys.writeTask as AtomicReference<Any?>
        // Only one write is scheduled until the pending one has run.
        do {
            // If the CAS fails because another task is already stored, get() returns non-null and
            // the loop ends without submitting. It repeats only when the slot was cleared between
            // the failed CAS and the check.
            if (pendingTask.compareAndSet(null, task)) {
                ((keys.owner as SearchResultsInjector).registry as WorkerSet).diskWrite.submit(task)
                break
            }
        } while (pendingTask.get() == null)
    }

    /**
     * Because null is rejected here with a NullPointerException, build reports registrationStatus
     * missing only if no constructor filled directory and this setter was never called.
     */
    fun setRegistrationStatus(registrationStatus: InstallationRegistrationStatus?) {
        directory = registrationStatus ?: throw NullPointerException("Null registrationStatus")
    }

    /**
     * Accepts only a SearchResultsActivity; any other instance fails the first cast before any
     * field is touched.
     */
    override fun injectMembers(instance: Any) {
        val activity = instance as SearchResultsActivity
        // createRegistry runs first and also needs component to be an AppComponent, so a wrong
        // component fails here before any other activity field is set.
        activity.androidInjector = createRegistry()

        val component = component as AppComponent

        // Each Provider.get result is cast to the field type, so a provider bound to another type
        // throws ClassCastException at the matching line.
        activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        // The router comes from the provider stored in listener (ComponentFactory case 16), not from component.
        activity.navigator = (listener as InstanceProvider<*>).get() as SearchResultsNavigator
        activity.deeplinkTripStore = component.searchResultsTrackerProvider.get() as DeeplinkTripStore
        // keyboardAccessibility is not taken from a provider; a new EmojiInitializer is made on
        // each injection from the provided Context.
        activity.keyboardAccessibility = EmojiInitializer(component.provideContextProvider.get() as Context, 0)
    }

    /**
     * Closes one annotation after its arguments have been collected into directory. The annotation
     * is dropped if it is an implicit repeatable container, or if it is a Repeatable annotation
     * pointing at one. Otherwise one descriptor is added to options.
     */
    override fun visitEnd() {
        val arguments = directory as HashMap<SymbolName?, Any?>
        val loader = registry as AnnotationLoader
        val annotationClassId = listener as SymbolClassId

        // A repeatable annotation whose value names a container class is skipped.
        var isContainer = false
        // For an annotation like @java.lang.annotation.Repeatable(X::class), the value argument is
        // a KClassValue. Only a NormalClass value is checked, so any other kind of value, or no
        // value at all, leaves isContainer false.
        if (annotationClassId.equals(SpecialJvmAnnotations.JAVA_LANG_ANNOTATION_REPEATABLE)) {
            val classConstant = arguments[SymbolName.identifier("value")] as? KClassValue
            if (classConstant != null) {
                val classValue = classConstant.value as? KClassValue.Value.NormalClass
                if (classValue != null) {
                    isContainer = loader.isImplicitRepeatableContainer(classValue.classId)
                }
            }
        }

        if (isContainer) return
        // This second check asks about the annotation's own class id, so a container annotation is
        // dropped whatever its arguments are.
        if (loader.isImplicitRepeatableContainer(annotationClassId)) return

        // The unchecked map cast relies on the stored values being constants, as visitParameter,
        // visitConstant and visitSuperType store. The descriptor's type comes from the
        // ClassDescriptor in pending, and its source from state.
        val annotation = AnnotationDescriptorImpl((pending as ClassDescriptor).defaultType, arguments as Map<SymbolName, ConstantValue<*>>, state as SourceElement)
        (options as MutableList<AnnotationDescriptor?>).add(annotation)
    }

    /**
     * Hands the argument off to a y_2 built from the loader in component, the argument name and
     * this visitor as its parent.
     */
    override fun visitMethod(name: SymbolName?): DeclarationVisitor {
        return y_2(component as AnnotationLoader, name, this)
    }

    /**
     * The same typeArgs list goes both to loadAnnotation and to NestedArgumentVisitor, so both
     * work on one collection. A null class id throws NullPointerException before the loader is
     * called.
     */
    override fun visitFunction(arg: SymbolClassId?, name: SymbolName?): MemberVisitor {
        val typeArgs = ArrayList<AnnotationDescriptor>()
        val functionTypeParam = (component as AnnotationLoader).loadAnnotation(
            arg!!,
            SourceElement.NO_SOURCE,
            typeArgs
        )

        return NestedArgumentVisitor(functionTypeParam, this, name, typeArgs)
    }

    /**
     * A null class id or entry name throws NullPointerException, but a null argument name is
     * accepted as a HashMap key. A repeated name replaces the earlier value, as in the two methods
     * below.
     */
    override fun visitParameter(name: SymbolName?, arg: SymbolClassId?, entryName: SymbolName?) {
        val parameterizedSuperType = EnumValue(arg!!, entryName!!)
        (directory as HashMap<SymbolName?, Any?>).put(name, parameterizedSuperType)
    }

    /**
     * name!! is checked before createConstant runs, so a null name throws without calling the
     * loader, and nothing is stored.
     */
    override fun visitConstant(name: SymbolName?, arg: Any?) {
        val constant = (component as AnnotationLoader).createConstant(name!!, arg)
        (directory as HashMap<SymbolName?, Any?>).put(name, constant)
    }

    /**
     * The class literal is wrapped as a NormalClass KClassValue, the same kind visitEnd looks for
     * under the Repeatable "value" argument.
     */
    override fun visitSuperType(name: SymbolName?, desc: ClassLiteralValue?) {
        val superType = KClassValue(KClassValue.Value.NormalClass(desc!!))
        (directory as HashMap<SymbolName?, Any?>).put(name, superType)
    }

    companion object {
        /**
         * Synchronized on the companion, so concurrent callers cannot interleave exists, delete
         * and mkdirs. There are three cases: a missing path is created, an existing directory is
         * left alone, and a plain file is deleted and replaced by a directory. Failures to create
         * the folder are logged, not thrown.
         */
        @JvmStatic
        @Synchronized
        fun ensureDirectory(dir: File) {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $dir", null as Throwable?)
                }
            } else if (!dir.isDirectory) {
                val message =
                    "Unexpected non-directory file: $dir; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null as Throwable?)
                }

                // The delete result is not checked; if the file stays, the mkdirs below fails and
                // logs the error.
                dir.delete()
                if (!dir.mkdirs()) {
                    Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $dir", null as Throwable?)
                }
            }
        }

        /**
         * Depth-first delete. listFiles returns null for a plain file or an unreadable folder,
         * which gives count 0, so only file.delete runs. The result reflects only the top-level
         * delete: a folder with one undeletable child returns false because it is still non-empty.
         */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            val children = file.listFiles()

            var i = 0
            val count = children?.size ?: 0

            while (i < count) {
                // children!! cannot fail here, since count is above 0 only when children is
                // non-null.
                val child = children!![i]
                deleteRecursively(child)

                ++i
            }

            return file.delete()
        }

        /**
         * Null becomes an immutable empty list. Otherwise the spread operator copies the array, so
         * the fixed-size list from Arrays.asList does not show later writes to arr.
         */
        @JvmStatic
        fun <T> toList(arr: Array<T>?): List<T> {
            return if (arr == null) Collections.emptyList() else Arrays.asList(*arr)
        }
    }
}
