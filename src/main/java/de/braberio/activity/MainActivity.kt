/*
 * Hosts the main screen: a toolbar and a bottom navigation bar over a fragment container, plus a
 * compose view, with the status bar and action bar styled per tab. onCreate applies a splash
 * theme, runs or queues a consent callback, inflates the binding and picks the starting tab from
 * intent extras. It may also show an in-app message dialog and enqueues a network-bound
 * configuration job. binding must be set before any tab or status-bar method runs, and the dialog
 * built in onCreate is kept so onStop can dismiss it.
 */
package de.braberio.activity

import app.di.WebBookingUrlBuilder
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as PermissionRequestContract
import app.factory.ActionDispatcher
import C0.ActionBinding
import app.checkout.support.MultiActionHolder as SplashThemeHolderLegacy
import app.customtabs.CustomTabsLauncher
import app.ui.model.ActionFunction
import app.logging.Logger
import shortcuts.ShortcutUtils
import Ld.TypeSubstitution
import app.checkout2.DialogClickHandler
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.featureflag.ForceUpdateExpirationPeriodInDays
import app.di7.SoftUpdateDismissalHolder
import remoteconfig.RemoteConfig2
import app.ui.UpdateController
import app.trip.seats.TrackerConfig
import Y1.SplashThemeHolder31
import app.dispatch8.SwitchDelegate
import search.prefs.SearchPreferences
import app.ui2.MainActivityResultCallback
import app.ui2.NotificationChannelsAction

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.navbar.NavbarWidthSyncListener
import app.consent.flow2.ConsentRunner
import com.google.android.gms.internal.measurement.T1_2

import de.braberio.configurations.data.usecase.GetConfigurationWorker
import de.braberio.settings.DebugSettingsActivity

import app.notification2.NotificationPermissionHolder
import app.settings3.SettingsVariant
import app.booking2.FeatureFlags
import app.config4.BuildVariantResolver
import app.bridge.BridgeHolder
import app.base.ActivityHost
import app.base.InjectingActivity
import consent5.ConsentManager
import androidx.databinding.DataBindingUtil as BindingComponents
import app.resources4.ColorRes
import app.resources4.DrawableRes
import home.HasHeroImage
import home.HomeScreen
import app.wiring.IdRes
import app.wiring.LayoutRes
import appbindings.ActivityMainBinding as MainBinding
import app.bridge2.MultiTypeDelegate
import app.helpers.setLightStatusBarIcons
import app.yc.FlexboxHelper
import notification.NotificationHelper

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MainActivity : InjectingActivity(), ActivityHost, HomeScreen, HasHeroImage {

    companion object {
        /**
         * Fallback index into TabPosition.entries when the tab_position extra is read; 0 is the
         * booking tab.
         */
        const val DEFAULT_TAB_POSITION = 0
    }

    override val screenName: String
        get() = "Main"

    @Inject
    internal lateinit var getRemoteConfig: RemoteConfig2

    @Inject
    internal lateinit var shortcutUtils: ShortcutUtils

    @Inject
    internal lateinit var flixAnalytics: ConsentRunner

    @Inject
    internal lateinit var settingsVariant: SettingsVariant

    @Inject
    internal lateinit var updateHandler: UpdateController

    @Inject
    internal lateinit var softUpdateDismissalHolder: SoftUpdateDismissalHolder

    @Inject
    internal lateinit var measurement: T1_2

    @Inject
    internal lateinit var consentManager: ConsentManager

    @Inject
    internal lateinit var notificationManager: NotificationHelper

    @Inject
    internal lateinit var reservationStore: FeatureFlags

    @Inject
    internal lateinit var workManager: WorkManager

    @Inject
    internal lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    internal lateinit var webBookingUrlBuilder: WebBookingUrlBuilder

    @Inject
    internal lateinit var searchPreferences: SearchPreferences

    @Inject
    internal lateinit var updateSupportedBrowsers: MultiTypeDelegate

    @Inject
    internal lateinit var saveNotificationPermissionAskedForThisSession: BridgeHolder

    @Inject
    internal lateinit var shouldAskForNotificationsPermissionInHomeScreen: NotificationPermissionHolder

    @Inject
    internal lateinit var handleNotificationPermission: FlexboxHelper

    @Inject
    internal lateinit var buildVariantResolver: BuildVariantResolver

    /** The build variant resolver under the name the compose content reads it (app.ui2.ActivityComposeContent). */
    internal val getAppVariant: BuildVariantResolver get() = buildVariantResolver

    /**
     * Set only when onCreate builds the in-app message dialog; onStop dismisses it if present.
     */
    var dialog: AlertDialog? = null

    /**
     * Written by updateStatusBar and read by setStatusBarStyle, where it affects only the booking
     * tab.
     */
    private var statusBarTransparent = false

    /**
     * Assigned in onCreate by setContentView. Any method reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: MainBinding

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. onCreate hands it to updateHandler.requestUpdate.
     */
    private val permissionLauncher = registerForActivityResult(
        PermissionRequestContract(),
        MainActivityResultCallback(
            this
        )
    )

    /**
     * Added to the back-press dispatcher in onCreate, with this activity as lifecycle owner.
     */
    private val backPressedCallback = TabBackPressCallback(this)

    /**
     * Intents carry a tab as its ordinal and onCreate indexes entries with it. Reordering the
     * constants therefore changes which tab an existing intent opens.
     */
    enum class TabPosition(val id: Int) {
        TAB_POSITION_BOOKING(IdRes.action_booking),
        TAB_POSITION_MYTICKETS(IdRes.action_my_tickets),
        TAB_POSITION_STATIONS(IdRes.action_stations),
        TAB_POSITION_MORE(IdRes.action_more);

        companion object {
            /** The tab of a bottom-navigation item id; an unknown id throws IllegalArgumentException. */
            fun fromItemId(id: Int): TabPosition = MainTabMapper.tabPositionForId(id)
        }
    }

    /**
     * The home tab shows its header image under a transparent status bar, or asks for the theme's
     * colour again when the header is hidden.
     */
    override fun updateStatusBar(isTransparent: Boolean) {
        statusBarTransparent = isTransparent
        // Always styles as the booking tab, the only tab for which the transparent flag is
        // honoured.
        setStatusBarStyle(TabPosition.TAB_POSITION_BOOKING)
    }

    /**
     * Each call sets the status bar icons to not-light and replaces the toolbar's insets listener,
     * since a view holds only one such listener. Example: booking with the flag true gives a
     * transparent bar and a hidden action bar. Booking with the flag false, or any other tab,
     * gives the flix_status_bar colour and a shown action bar.
     */
    internal fun setStatusBarStyle(tab: TabPosition) {
        setLightStatusBarIcons(
            window = window,
            isLight = false,
        )
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.amToolbar.toolbar,
            SwitchDelegate(5)
        )
        when {
            // Some pages should have a transparent Status bar
            tab == TabPosition.TAB_POSITION_BOOKING && statusBarTransparent -> {
                window.statusBarColor = Color.TRANSPARENT

                supportActionBar?.hide()
            }

            else -> {
                window.statusBarColor = ColorResolver.getColor(
                    this,
                    ColorRes.flix_status_bar
                )

                supportActionBar?.show()
            }
        }
    }

    fun showUnsupportedBrowserScreen() {
        with(binding.amComposeView) {
            // Drops the previous composition before setting new content, so the compose view shows
            // only this screen.
            disposeComposition()
            setContent {
                UnsupportedBrowserScreen()
            }
            flixAnalytics.track(TrackerConfig(20))
        }
    }

    private fun getFlixAnalytics(): ConsentRunner {
        return this.flixAnalytics
    }

    internal fun selectTab(tab: TabPosition?) {
        // A null tab throws NullPointerException. Setting the selected id goes through the
        // item-selected listener, so onCreate registers that listener before calling this.
        binding.amBottomNavigation.setSelectedItemId(tab!!.id)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Attaches a new pre-draw listener of the same kind onCreate installs, so the navigation
        // bar and fragment container are handled again for the new configuration.
        binding.amBottomNavigation.viewTreeObserver.addOnPreDrawListener(
            NavbarWidthSyncListener(
                bottomNavigationView = binding.amBottomNavigation,
                view = binding.amFragmentContainer
            )
        )
    }

    /**
     * Chooses the splash theme holder by SDK level, one for 31 and up and another for older
     * versions, and applies it ahead of super.onCreate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        (if (Build.VERSION.SDK_INT >= 31) SplashThemeHolder31(this) else SplashThemeHolderLegacy(21, this))
            .applySplashTheme()
        super.onCreate(savedInstanceState)
        // An expired-cart extra records an analytics event and resets the reservation store's
        // dualStore.
        if (intent.getBooleanExtra("extra_show_expired_cart_dialog", false)) {
            getFlixAnalytics().track(TrackerConfig(23))
            reservationStore.dualStore.reset()
        }
        // Runs the consent callback now if the state is already available, otherwise queues it
        val consentCallback = ActionBinding(ActionDispatcher(17, consentManager, this), ActionFunction(23), 3)
        val readyState = TypeSubstitution.readyState
        val readyResult = readyState.result
        if (readyResult != null) {
            consentCallback.invoke(readyResult)
        } else {
            readyState.pendingCallbacks.add(consentCallback)
        }
        // binding becomes usable from here. Every later step in onCreate, and the tab and
        // status-bar methods, read it.
        binding = BindingComponents.setContentView(
            this,
            LayoutRes.activity_main
        )
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
        setSupportActionBar(binding.amToolbar.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setLogo(DrawableRes.ic_logo_toolbar)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayOptions(3)
        }

        // Registered before any selectTab call below, so the initial tab selection reaches this
        // listener.
        binding.amBottomNavigation.setOnItemSelectedListener(
            MainActivityResultCallback(this)
        )
        updateHandler.requestUpdate(
            launcher = permissionLauncher,
            forceUpdateExpirationPeriodInDays = getRemoteConfig(ForceUpdateExpirationPeriodInDays.FORCE_UPDATE_EXPIRATION_PERIOD_IN_DAYS).toInt()
        )
        if (updateHandler.isDismissBefore()) {
            updateHandler.launchSoftUpdateForceDismissedDeclinedEvent()
        }
        // A tab_position extra takes precedence over saved state. Without it and with no saved
        // state, the booking tab is chosen; on recreation the restored selection is left alone.
        if (intent != null && intent.hasExtra("tab_position")) {
            val tabPosition = intent.getIntExtra("tab_position", DEFAULT_TAB_POSITION)
            // Out-of-range positions fall back to booking. Example: 1 selects
            // TAB_POSITION_MYTICKETS, while 4 or -1 select TAB_POSITION_BOOKING, since there are
            // four entries.
            val tab =
                if (tabPosition < 0 || tabPosition >= TabPosition.entries.size) TabPosition.TAB_POSITION_BOOKING else TabPosition.entries[tabPosition]
            selectTab(tab)
            // Shortcut use is reported only from API 25 on. A shortcut_id extra that is present
            // but null or not a string throws on the !!.
            if (Build.VERSION.SDK_INT >= 25 && intent.hasExtra("shortcut_id")) {
                shortcutUtils.reportShortcutUsed(
                    intent.getStringExtra("shortcut_id")!!
                )
            }
            // Runs for every tab_position intent; a missing notification_id cancels notification
            // 0.
            notificationManager.cancel(
                intent.getIntExtra(
                    "notification_id",
                    0
                )
            )
        } else if (savedInstanceState == null) {
            selectTab(TabPosition.TAB_POSITION_BOOKING)
        }

        /* Open in app message dialog */
        if (intent != null && intent.hasExtra("notification_bundle")) {
            // Missing or null string keys fall back to empty titles, messages and URLs, so a
            // partial bundle still builds a dialog.
            val notificationBundle = intent.getBundleExtra("notification_bundle")!!
            val positiveButtonUrl = notificationBundle.getString("positive_button_url", "")
            val negativeButtonUrl = notificationBundle.getString("negative_button_url", "")
            // One handler serves both buttons and receives both URLs.
            val onClickListener = DialogClickHandler(
                positiveButtonUrl,
                this,
                negativeButtonUrl,
                1
            )
            // Stored in the field so onStop can dismiss it when the activity stops.
            dialog = AlertDialogBuilder(this)
                .setTitle(notificationBundle.getString("title", ""))
                .setMessage(notificationBundle.getString("message", ""))
                .setPositiveButton(
                    notificationBundle.getString("positive_button_title", ""),
                    onClickListener
                )
                .setNegativeButton(
                    notificationBundle.getString("negative_button_title", ""),
                    onClickListener
                )
                .create()
            dialog!!.show()
        }

        if (Build.VERSION.SDK_INT >= 25) {
            // in case there are not all dynamic shortcuts created (e.g. after singetask app launch)
            shortcutUtils.createDynamicShortcuts()
        }

        if (intent != null && intent.hasExtra("display_unsupported_browser_screen")) {
            showUnsupportedBrowserScreen()
        }

        // Same listener type as in onConfigurationChanged, attached here for the first layout.
        binding.amBottomNavigation.viewTreeObserver.addOnPreDrawListener(
            NavbarWidthSyncListener(
                bottomNavigationView = binding.amBottomNavigation,
                view = binding.amFragmentContainer
            )
        )

        // The configuration job runs only while a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Retries back off exponentially from 2 hours, doubling each attempt until WorkManager's
        // maximum backoff caps the delay.
        val configurationWorkRequest = OneTimeWorkRequest.Builder(GetConfigurationWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2L, TimeUnit.HOURS)
            .build()
        // REPLACE cancels any pending or running job with this unique name. Each onCreate
        // therefore leaves one fresh request rather than queuing several.
        workManager.enqueueUniqueWork("ConfigurationWorker", ExistingWorkPolicy.REPLACE, configurationWorkRequest)
        updateSupportedBrowsers()
        // Invoked with false on every onCreate, before the permission check below.
        saveNotificationPermissionAskedForThisSession(false)
        // The permission flow starts only when this holder returns true, and it is given the
        // fragment manager and the "Start Screen" label.
        if (shouldAskForNotificationsPermissionInHomeScreen()) {
            handleNotificationPermission(
                this,
                supportFragmentManager,
                "Start Screen",
                NotificationChannelsAction(this, 0)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button finishes the activity and the debug settings item opens
        // DebugSettingsActivity, both reporting the event handled. Any other item goes to the
        // superclass.
        val id = item.itemId
        return when {
            id == android.R.id.home -> {
                finish()
                true
            }

            id == IdRes.menu_debug_settings -> {
                this.startActivity(Intent(this@MainActivity, DebugSettingsActivity::class.java))
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        // Dismissal runs before super.onStop. An exception from dismiss is logged instead of
        // propagating.
        if (dialog != null) {
            try {
                dialog!!.dismiss()
            } catch (err: Exception) {
                Logger.logError(err.message!!)
            }
        }
        super.onStop()
    }
}
