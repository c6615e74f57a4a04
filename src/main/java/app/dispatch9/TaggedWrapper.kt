@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch9

import android.content.pm.PackageManager
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec
import app.more2.MoreFragment as AccountFragment
import app.payment.action.ActionCallback
import app.core2.DispatchHandler as ComponentError
import app.payment.swish.SwishFragment
import adjust.AdjustKey
import app.settings3.SettingsVariant as AdjustEventKeyProvider
import analytics.events.TrackingEvent as BehavioralEvent
import analytics.events.SnowplowTracker as SnowplowPlatform
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import arrival.ArrivalSearchClearedEvent
import M6.f_2 as BatchItem
import batchmeta.ItemMeta
import okhttp3.ResponseBody as Payload
import cacheprovider.NetworkCacheProvider
import com.airbnb.lottie.network.FileExtension
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import app.calendar.PermissionResult
import analytics3.ParcelableOrderTrip
import app.calendar.AddToCalendarListener as CalendarChoiceListener
import app.calendar.CalendarPermission
import app.calendar.NoPermissionNeeded
import app.calendar.MissingPermission as MissingPermissions
import app.calendar.NotGranted as PermissionsNeeded
import com.google.android.gms.tasks.OnSuccessListener as ResultCallback
import com.adyen.checkout.components.core.ActionComponentData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import androidx.core.os.BundleCompat as ParcelableCompat
import componentevents.ComponentEvent
import retrofit2.Converter
import app.logging.Logger as CrashReporter
import app.searchcriteria.SearchCriteria
import app.ui.date.DateSelectionListener
import org.threeten.bp.LocalDate as CalendarDate
import de.braberio.activity.MainActivity
import app.dispatch5.TaggedDelegate
import device.InputModes
import errorcallback.ErrorCallback
import errors.ErrorHandlerHolder
import geofencing.GeofencingNotificationsStore
import java.util.Optional
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import kotlin.math.max
import app.ui2.MainActivityResultCallback as MainNavListener
import org.json.JSONObject
import app.reservation2.Dimension as CalendarOutcome
import permissions.CalendarPermissionChecker
import access.AccessCheckResult as PermissionStatus
import app.rebook.RebookingUrl
import app.wiring.AnimRes
import app.wiring.IdRes
import screenevents.ScreenEvent
import analytics.events.ScreenName as ScreenCategory
import home.HomeFragment as SearchFragment
import app.stations.detail.StationsFragment
import app.resource.ids.StringResources as StringRes
import androidx.databinding.InverseBindingListener as CheckedStateListener
import ticket.databinding.NotificationPrefsBinding
import trackedevents.TrackedEvent
import app.consent.flow2.KeyResolver as EventKey
import app.consent.flow2.KeyProvider as KeyedEvent
import app.consent.flow2.ValueLookup as PlatformEvent
import app.consent.flow2.ConsentStep as TrackingPlatform
import snowplow.SnowplowEvent
import analytics3.AnalyticsScreen as TripInfoScreen
import app.tickets.TicketListFragment as TripsFragment
import app.image.KeyboardHelper as ViewUtils

/**
 * Shared implementation of several callbacks; [kind] selects the role and [target] holds the
 * object that role works with.
 */
class TaggedWrapper @JvmOverloads constructor(val kind: Int, var target: Any? = null) :
    PlatformEvent, Converter<Any?, Any?>, ResultCallback<Any?>, ActionCallback, VectorizedFiniteAnimationSpec<AnimationVector>, CheckedStateListener,
    KeyedEvent, MenuBuilder.Callback, DateSelectionListener, AccessibilityViewCommand {

    constructor(geofencingNotificationsStore: GeofencingNotificationsStore) : this(16, geofencingNotificationsStore)

    constructor(adjustEventKeyProvider: AdjustEventKeyProvider, kind: Int) : this(
        kind,
        if (kind == 23) AdjustKey(adjustEventKeyProvider, 26) else adjustEventKeyProvider
    )

    constructor(fileStore: Ta.c_2) : this(17, File(fileStore.c as File, "com.crashlytics.settings.json"))

    constructor(
        root: ConstraintLayout,
        progressBar: ProgressBar,
        firstText: AppCompatTextView,
        secondText: AppCompatTextView
    ) : this(2, root)

    constructor(first: Float, second: Float, vector: AnimationVector?) : this(
        18,
        VectorizedSpringSpec(first, second, vector)
    )

    override val isInfinite: Boolean
        get() {
            target as VectorizedSpringSpec<*>
            return false
        }

    override fun convert(value: Any?): Any? {
        val payload = value as Payload
        @Suppress("UNCHECKED_CAST")
        return Optional.ofNullable((target as Converter<Payload, Any?>).convert(payload))
    }

    /** The Swish action component's error: the payment failed. */
    override fun attachListener(handler: ComponentError) {
        val viewModel = (target as SwishFragment).binding.itemState!!
        viewModel.onPaymentFailed(handler)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The command is registered on the pager itself, so the view passed in is the pager to
        // move; nothing moves while user input is off.
        val pager = view as ViewPager2
        val page = pager.currentItem + 1
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(page, true)
        }
        return true
    }

    override fun onDateSelected(selectedDate: CalendarDate) {
        (target as (CalendarDate) -> Unit).invoke(selectedDate)
    }

    override fun lookup(platform: TrackingPlatform): Map<String, Any> {
        return when (kind) {
            3 -> {
                if (platform !is SnowplowPlatform) throw IllegalStateException("Behavioral event is not supported for $platform")
                val event = target as BehavioralEvent
                SnowplowEvent(event.category, event.action).apply {
                    label = event.label
                    property = event.value
                }.let { mapOf("snowplow_event" to it) }
            }
            13 -> {
                val event = target as ArrivalSearchClearedEvent
                if (platform !is SnowplowPlatform) throw IllegalStateException("${(event.screen as ScreenCategory).key} arrival city picker search cleared event is not supported for $platform")
                SnowplowEvent((event.screen as ScreenCategory).key, "field.cleared").apply {
                    label = LOCATION_ARRIVAL
                }.let { mapOf("snowplow_event" to it) }
            }
            else -> {
                if (platform !is SnowplowPlatform) throw IllegalStateException("Navigation around station shown event is not supported for $platform")
                SnowplowEvent((target as TripInfoScreen).category, "navigate_to_station.shown").apply {
                    label = TRIP_INFO
                }.let { mapOf("snowplow_event" to it) }
            }
        }
    }

    override fun getKey(): EventKey {
        return target as AdjustKey
    }

    /** The Swish action component's details go on to the payment. */
    override fun submitAction(data: ActionComponentData) {
        val fragment = target as SwishFragment
        fragment.binding.itemState!!.adyenSwishPayUiModel.takeAdyenAction(data)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        //nothing to do here
    }

    override fun getEndVelocity(first: AnimationVector, second: AnimationVector, third: AnimationVector): AnimationVector {
        return (target as VectorizedSpringSpec<AnimationVector>).getEndVelocity(first, second, third)
    }

    override fun getDurationNanos(first: AnimationVector, second: AnimationVector, third: AnimationVector): Long {
        return (target as VectorizedSpringSpec<AnimationVector>).getDurationNanos(first, second, third)
    }

    /** The notification settings' second switch writes its state back to the view model. */
    override fun onChange() {
        val binding = target as NotificationPrefsBinding
        val checked = binding.secondSwitch.isChecked
        binding.viewModel?.tripInfoEnabled?.set(checked)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (target as BottomNavigationView).selectedListener
        if (listener != null) {
            val activity = (listener as MainNavListener).activity
            ViewUtils.hideKeyboard(activity.currentFocus)
            val tab = MainActivity.TabPosition.fromItemId(item.itemId)
            val current = activity.supportFragmentManager.findFragmentById(IdRes.am_fragment_container)
            val alreadyShown = when (tab) {
                MainActivity.TabPosition.TAB_POSITION_BOOKING -> current is SearchFragment
                MainActivity.TabPosition.TAB_POSITION_MYTICKETS -> current is TripsFragment
                MainActivity.TabPosition.TAB_POSITION_STATIONS -> current is StationsFragment
                MainActivity.TabPosition.TAB_POSITION_MORE -> current is AccountFragment
            }
            val navigated: Boolean
            if (alreadyShown) {
                navigated = false
            } else {
                val extras = activity.intent.extras
                val rebookingUrl = (if (extras != null) ParcelableCompat.getParcelable(extras, "rebooking_url", RebookingUrl::class.java) else null) as RebookingUrl?
                val emailOrPhone = activity.intent.getStringExtra("email_or_phone")
                val orderNumber = activity.intent.getStringExtra("order_number")
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                val fadeIn = AnimRes.fade_in_quick
                val fadeOut = AnimRes.fade_out_quick
                transaction.setCustomAnimations(fadeIn, fadeOut, fadeIn, fadeOut)
                val fragment: Fragment = when (tab) {
                    MainActivity.TabPosition.TAB_POSITION_BOOKING -> {
                        val searchExtras = activity.intent.extras
                        val criteria = (if (searchExtras != null) ParcelableCompat.getParcelable(searchExtras, "search_criteria", SearchCriteria::class.java) else null) as SearchCriteria?
                        val bundle = Bundle()
                        bundle.putParcelable("search_criteria", criteria)
                        SearchFragment().apply { arguments = bundle }
                    }
                    MainActivity.TabPosition.TAB_POSITION_MYTICKETS -> {
                        if (rebookingUrl != null) {
                            TripsFragment().apply { arguments = bundleOf("rebooking_url" to rebookingUrl) }
                        } else if (emailOrPhone != null && orderNumber != null) {
                            activity.intent.removeExtra("order_number")
                            activity.intent.removeExtra("email_or_phone")
                            TripsFragment().apply {
                                arguments = bundleOf("email_or_phone" to emailOrPhone, "order_number" to orderNumber)
                            }
                        } else {
                            TripsFragment()
                        }
                    }
                    MainActivity.TabPosition.TAB_POSITION_STATIONS -> StationsFragment()
                    MainActivity.TabPosition.TAB_POSITION_MORE -> AccountFragment()
                }
                transaction.replace(IdRes.am_fragment_container, fragment)
                // Commit right away without adding the transaction to the back stack; commitNow
                // throws if the transaction was already added to it.
                transaction.commitNow()
                val tracker = activity.flixAnalytics
                when (tab) {
                    MainActivity.TabPosition.TAB_POSITION_BOOKING -> tracker.track(ComponentEvent(activity.settingsVariant))
                    MainActivity.TabPosition.TAB_POSITION_MYTICKETS -> tracker.track(ScreenEvent(activity.settingsVariant))
                    MainActivity.TabPosition.TAB_POSITION_STATIONS -> tracker.track(TrackedEvent(activity.settingsVariant, 26))
                    MainActivity.TabPosition.TAB_POSITION_MORE -> tracker.track(TaggedWrapper(activity.settingsVariant, 23))
                }
                activity.setStatusBarStyle(tab)
                if (InputModes.usesKeyNavigation(activity)) {
                    activity.binding.amBottomNavigation.clearFocus()
                    ViewUtils.focusView(activity.binding.amFragmentContainer)
                }
                navigated = true
            }
            // A tab that is already shown is reported as handled.
            if (!navigated) {
                return true
            }
        }
        return false
    }

    override fun getValueFromNanos(time: Long, first: AnimationVector, second: AnimationVector, third: AnimationVector): AnimationVector {
        return (target as VectorizedSpringSpec<AnimationVector>).getValueFromNanos(time, first, second, third)
    }

    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun getVelocityFromNanos(time: Long, first: AnimationVector, second: AnimationVector, third: AnimationVector): AnimationVector {
        return (target as VectorizedSpringSpec<AnimationVector>).getVelocityFromNanos(time, first, second, third)
    }

    /** Keeps only the newest item per key; items without metadata are always kept. */
    fun sampleAt(batch: List<*>): ArrayList<Any?> {
        val latestValueTimestamps = LinkedHashMap<String, Long>()
        val lastId = LinkedHashMap<BatchItem, ItemMeta>()
        for (entry in batch as Iterable<BatchItem>) {
            val id = (target as TaggedDelegate).deserialize(entry.metadata) as ItemMeta?
            if (id != null) {
                lastId[entry] = id
                val key = id.key
                val time = id.timestamp
                val previous = latestValueTimestamps[key]
                latestValueTimestamps[key] = if (previous == null) {
                    time
                } else {
                    max(time, previous)
                }
            }
        }
        val params = ArrayList<Any?>()
        for (entry in batch) {
            val item = entry as BatchItem
            if (lastId.containsKey(item)) {
                val data = lastId.getValue(item)
                if (data.timestamp != latestValueTimestamps.getValue(data.key)) {
                    continue
                }
            }
            params.add(entry)
        }
        return params
    }

    fun findCachedFile(name: String): File? {
        var fcd = File(getNetworkCacheDir(), cacheFileName(name, FileExtension.JSON, false))
        if (fcd.exists()) {
            return fcd
        }
        fcd = File(getNetworkCacheDir(), cacheFileName(name, FileExtension.ZIP, false))
        if (fcd.exists()) {
            return fcd
        }
        fcd = File(getNetworkCacheDir(), cacheFileName(name, FileExtension.GZIP, false))
        return if (fcd.exists()) {
            fcd
        }
        else {
            null
        }
    }

    fun showCalendarPicker(lifecycleOwner: FragmentActivity, list: List<*>): CalendarOutcome {
        val checker = target as CalendarPermissionChecker
        val missing = ArrayList<CalendarPermission>()
        val context = checker.context
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
            missing.add(CalendarPermission.ReadCalendar)
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
            missing.add(CalendarPermission.WriteCalendar)
        }
        val status: PermissionStatus = if (missing.isEmpty()) {
            PermissionResult.granted
        } else {
            MissingPermissions(missing)
        }
        if (status is MissingPermissions) {
            return PermissionsNeeded(status.missingPermissions)
        }
        val contentResolver = lifecycleOwner.contentResolver ?: return NoPermissionNeeded.instance
        try {
            contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(
                    "_id", "calendar_displayName", "account_type"
                ), null, null, null
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val count = cursor.count
                    val calNames = arrayOfNulls<String>(count)
                    val calIds = IntArray(cursor.count)
                    for (i in 0 until count) {
                        calIds[i] = cursor.getInt(0)
                        calNames[i] = cursor.getString(1)
                        cursor.moveToNext()
                    }
                    val builder = AlertDialog.Builder(lifecycleOwner)
                    builder.setTitle(StringRes.select_calendar_title)
                    builder.setItems(
                        calNames as Array<CharSequence>,
                        CalendarChoiceListener(list as List<ParcelableOrderTrip>, contentResolver, this, lifecycleOwner, calNames as Array<String>, calIds)
                    )
                    builder.show()
                }
                else {
                    showSnackbar(lifecycleOwner, lifecycleOwner.getString(StringRes.sorry_no_calendars_on_device))
                }
            }
        }
        catch (e: Exception) {
            CrashReporter.report(RuntimeException(e))
        }
        return NoPermissionNeeded.instance
    }

    fun reportError(e: Exception?) {
        if (e != null) {
            val callback = (target as ErrorHandlerHolder).errorCallback as ErrorCallback?
            callback?.onError(e)
        }
    }

    fun getNetworkCacheDir(): File {
        val provider = target as NetworkCacheProvider
        val f = File(provider.context.cacheDir, "lottie_network_cache")
        if (f.isFile) {
            f.delete()
        }
        if (!f.exists()) {
            f.mkdirs()
        }
        return f
    }

    @Throws(IOException::class)
    fun writeCacheFile(name: String, stream: InputStream, ext: FileExtension): File {
        val fileName = cacheFileName(name, ext, true)
        val file = File(getNetworkCacheDir(), fileName)
        stream.use { `is` ->
            FileOutputStream(file).use { os ->
                val buffer = ByteArray(1024)
                var read: Int
                while (`is`.read(buffer).also { read = it } != -1) {
                    os.write(buffer, 0, read)
                }
                os.flush()
            }
        }
        return file
    }

    @Synchronized
    fun cachePattern(
        key: String,
        pattern: Pattern
    ) {
        (target as Fb.a_2).put(key, pattern)
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var jsonObject: JSONObject? = null
        var fileInputStream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            jsonObject = JSONObject(Na.g_2.i(fileInputStream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            Na.g_2.b(fileInputStream, "Error while closing settings cache file.")
        }
        return jsonObject
    }

    companion object {
        private const val LOCATION_ARRIVAL = "location_arrival"
        private const val TRIP_INFO = "trip_info"

        @JvmStatic
        fun showSnackbar(lifecycleOwner: FragmentActivity, message: String) {
            val content = lifecycleOwner.findViewById<View>(android.R.id.content) as ViewGroup
            val child = content.getChildAt(0)!!
            val snackbar = Snackbar.make(child, message, Snackbar.LENGTH_SHORT)
            snackbar.duration = -1
            snackbar.show()
        }

        /** Builds a file name of at most 242 characters plus extension, hashing longer names. */
        @JvmStatic
        fun cacheFileName(name: String, ext: FileExtension, temp: Boolean): String {
            val extension = if (temp) ext.tempExtension() else ext.extension
            val safeName = name.replace("\\W+".toRegex(), "")
            val prefix = "lottie_cache_"
            val max = 242 - extension.length
            return if (safeName.length > max) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    val bytes = digest.digest(safeName.toByteArray())
                    val sb = StringBuilder()
                    for (b in bytes) {
                        sb.append(String.format("%02x", b))
                    }
                    prefix + sb.toString() + extension
                } catch (e: NoSuchAlgorithmException) {
                    prefix + safeName.substring(
                        0,
                        max
                    ) + extension
                }

            } else prefix + safeName + extension
        }
    }
}
