/*
 * Starts MainActivity under Robolectric against a BackendStandIn server that serves BackendData.
 * The tests follow the booking tab's search mask, its cards and the other tabs to the screens and
 * dialogs they open. The server is started once for the class, and its base URL is handed to
 * NetworkModule through a system property before any activity starts. The data object is shared,
 * so a test that changes it puts the old value back. Screens are read from Robolectric's record of
 * started intents, and results are fed back with receiveResult instead of running the started
 * screen. Network work is awaited by polling, with the main looper idled between polls.
 */
package de.braberio.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.content.pm.PackageManager;
import android.provider.Settings;
import org.robolectric.shadows.ShadowActivity;
import app.listeners2.FlixDialogFragment;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import app.more2.MoreFragment;
import app.injection.NetworkModule;
import app.navigation2.ForceUpdateViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.resource.ids.StringResources;
import app.softupdate.ExpiryDialogBinding;
import app.softupdate.SoftUpdateBindingImpl;
import app.di7.SoftUpdateDismissalHolder;
import app.di7.SoftUpdateDismissalManager;
import app.ui.UpdateController;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import org.robolectric.android.controller.ActivityController;
import app.ui.binding2.SearchMaskBinding;
import app.stations.detail.StationsFragment;
import app.start.ComposeSteps;
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity;
import app.tickets.TicketListFragment;
import app.wiring.IdRes;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendData;
import de.braberio.backend.BackendStandIn;
import de.braberio.configurations.data.usecase.GetConfigurationWorker;
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity;
import de.braberio.testing.AppWorkers;
import binding.EmergencyCardBinding;
import de.braberio.exploration.ui.caldalio.CaldaLioActivity;
import home.HomeFragment;
import rules.ParcelableSelectedProductType;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher activity comes up injected with the booking tab, and the booking tab's cards lead on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The server is shared by every test in the class: it starts before the first test and stops
     * after the last one.
     */
    private static BackendStandIn backend;

    /**
     * Loaded once. Tests change its maps in place after the server has started and expect later
     * requests to see the change, as the force update test does.
     */
    private static final BackendData data = BackendData.Companion.load();

    /** The app's requests go to the backend stand-in, as at the start. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // The booking tab's card shows a trip from a day before its departure until its arrival: the stored
        // order's ride (08:00 to 14:30) runs today if it has not yet arrived, else tomorrow.
        boolean arrivedToday = java.time.Instant.now().isAfter(data.ride("102").timeAt(1, java.time.LocalDate.now()).toInstant());
        // Example: at 15:00 the 14:30 arrival has passed, so days_ahead is 1 and the trip moves to
        // tomorrow; at 10:00 days_ahead stays 0.
        data.getOrders().get(0).put("days_ahead", arrivedToday ? 1 : 0);
        backend = new BackendStandIn(data).start();
        // Set before any activity starts, so that the app's network setup reads the local server's
        // address.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static MainActivity start() {
        // Uses the same action and category that a launcher tap sends.
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // setup runs the activity up to visible, and idling then runs the work it posted while
        // starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shownTab(MainActivity activity) {
        // The selected tab's fragment is the one held in this container.
        return activity.getSupportFragmentManager().findFragmentById(IdRes.am_fragment_container);
    }

    private static HomeFragment bookingTab(MainActivity activity) {
        // The cast throws when a tab other than booking is shown.
        return (HomeFragment) shownTab(activity);
    }

    @Test
    public void startShowsTheBookingTab() {
        MainActivity activity = start();
        BottomNavigationView tabs = activity.findViewById(IdRes.am_bottom_navigation);
        assertEquals(IdRes.action_booking, tabs.getSelectedItemId());
        // The explore card is bound with EmergencyCardBinding, whose card view the next test
        // clicks.
        assertTrue(bookingTab(activity).binding.exploreLocationsCard instanceof EmergencyCardBinding);
    }

    @Test
    public void exploreCardOpensTheExplorationMap() {
        MainActivity activity = start();
        ((EmergencyCardBinding) bookingTab(activity).binding.exploreLocationsCard).card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaldaLioActivity.class.getName(), next.getComponent().getClassName());
        // The map screen receives the departure date in its intent.
        assertTrue(next.hasExtra("departure_date"));
    }

    @Test
    public void thePassengersFieldOpensTheProductTypesWhoseChangedCountsComeBackIntoTheSearchMask() throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        // Runs the configuration worker to success first, so the configuration that the product
        // type screen uses is stored before the app starts.
        assertEquals(ListenableWorker.Result.success(), AppWorkers.run(app,
                app.getAppInjector().getConfiguration().getWorkerFactory(), GetConfigurationWorker.class, Data.EMPTY));
        MainActivity activity = start();
        SearchMaskBinding searchMask = bookingTab(activity).binding.bookingMask;
        searchMask.extraInput.binding.hintView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseProductTypeActivity.class.getName(), next.getComponent().getClassName());

        ChooseProductTypeActivity chooser = Robolectric.buildActivity(ChooseProductTypeActivity.class, next).setup().get();
        RecyclerView list = chooser.findViewById(search.R.id.acpt_product_type_list_view);
        // measure(0, 0) passes unspecified specs; the explicit layout then gives the list a 1080
        // by 1920 frame, so its first row exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // After one tap on the first row's plus, the mask is expected to hold a count of 2 for the
        // adult type.
        list.getChildAt(0).findViewById(search.R.id.vptr_product_type_plus).performClick();
        assertTrue(shadowOf(chooser).clickMenuItem(search.R.id.menu_product_type_selection_done));
        // Robolectric does not pass results between separately built activities, so the chooser's
        // result code and intent are handed back by hand.
        shadowOf(activity).receiveResult(next, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(searchMask.viewModel.getSearchCriteria().getSelectedProductTypes()
                .contains(new ParcelableSelectedProductType("adult", "adult", 2)));
        // The selection text shown in the field must mention the new count.
        assertTrue(searchMask.extraInput.getSelectionText().toString().contains("2"));
    }

    /** Picks [day] in the date picker that the tap on [field] opened, by typing it in the picker's text input. */
    private static void pickDate(MainActivity activity, de.braberio.search.ui.searchmask.InputFieldView field, org.threeten.bp.LocalDate day) {
        // The tapped field opens a MaterialDatePicker, which is looked up by its tag in the
        // booking tab's parent fragment manager.
        field.binding.hintView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.datepicker.MaterialDatePicker<?> picker = (com.google.android.material.datepicker.MaterialDatePicker<?>)
                bookingTab(activity).getParentFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER_TAG");
        android.app.Dialog dialog = picker.requireDialog();
        // The header toggle switches the picker from its calendar to its text input, which accepts
        // a typed day.
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.textfield.TextInputLayout input = dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
        // The day is typed as MM/dd/yyyy with US rules, the short date format that the picker's
        // text input uses under the test's default US English locale.
        input.getEditText().setText(org.threeten.bp.format.DateTimeFormatter.ofPattern("MM/dd/yyyy", java.util.Locale.US).format(day));
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing confirm closes the picker with the typed day as its selection.
        dialog.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDateFieldsOpenTheDatePickerWhosePickedDaysBecomeTheSearchDates() {
        MainActivity activity = start();
        SearchMaskBinding searchMask = bookingTab(activity).binding.bookingMask;
        // The departure is 5 days ahead and the second pick is 2 days after it, so the field
        // passed second sets a return date.
        org.threeten.bp.LocalDate departure = org.threeten.bp.LocalDate.now().plusDays(5);
        pickDate(activity, searchMask.originInput, departure);
        pickDate(activity, searchMask.destinationInput, departure.plusDays(2));

        app.searchcriteria.ParcelableSearchCriteria criteria = searchMask.viewModel.getSearchCriteria();
        assertEquals(departure, criteria.getDepartureDate());
        // Setting a return date turns the backward leg on.
        assertTrue(criteria.getBackwardEnabled());
        assertEquals(departure.plusDays(2), criteria.getReturnDate());
    }

    /** Picks [city] for the city field [field] through the city picker that its tap opens. */
    private static void pickCity(MainActivity activity, View field, long legacyId, String uuid, String name, String slug) {
        // The field's click starts CityPickerActivity, which is checked below before the test
        // hands back a result for it.
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(de.braberio.connections.ui.autocomplete.city.CityPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picked city is built directly; its first argument is the id that the search
        // parameters later carry.
        app.autocomplete.AutoCompleteCity city = new app.autocomplete.AutoCompleteCity(legacyId,
                new app.geo2.ParcelableLocation(0.0, 0.0), 3600, uuid, name, "DE", null, slug);
        // RESULT_OK with the selected_city extra plays the part of a pick made in the picker
        // screen.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("selected_city", city));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSearchButtonOpensTheResultsOfThePickedCitiesAndDayWhichListTheirRides() throws Exception {
        FlixApp flixApp = (FlixApp) RuntimeEnvironment.getApplication();
        assertEquals(ListenableWorker.Result.success(), AppWorkers.run(flixApp,
                flixApp.getAppInjector().getConfiguration().getWorkerFactory(), GetConfigurationWorker.class, Data.EMPTY));
        MainActivity activity = start();
        SearchMaskBinding searchMask = bookingTab(activity).binding.bookingMask;
        // The from city uses id 88 and the to city id 94; both ids come back as the search's
        // departure and arrival ids.
        pickCity(activity, searchMask.cityPicker.binding.fromField.binding.hintView, 88, "c0a80001-0000-4000-8000-000000000001", "Berlin", "berlin");
        pickCity(activity, searchMask.cityPicker.binding.toField.binding.hintView, 94, "c0a80001-0000-4000-8000-000000000003", "Munich", "munich");
        org.threeten.bp.LocalDate day = org.threeten.bp.LocalDate.now().plusDays(3);
        pickDate(activity, searchMask.originInput, day);
        searchMask.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent results = shadowOf(activity).getNextStartedActivity();
        // Other screens may start before the results, so started intents are skipped until one
        // names SearchResultsActivity or none are left.
        while (results != null && !de.braberio.search.ui.searchresult.SearchResultsActivity.class.getName().equals(results.getComponent().getClassName())) {
            results = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue("the results screen is started", results != null);
        app.search.model.ParcelableSearchParams params = results.getParcelableExtra("search_params");
        assertEquals(88, params.getDepartureCity().getId());
        assertEquals(94, params.getArrivalCity().getId());
        assertEquals(day, params.getDepartureDate());

        // The results screen is built from the intent the search started, so it sees the same
        // search_params.
        de.braberio.search.ui.searchresult.SearchResultsActivity screen =
                Robolectric.buildActivity(de.braberio.search.ui.searchresult.SearchResultsActivity.class, results).setup().get();
        app.search.results.SearchResultsFragment page = null;
        // The rides come from the server through background work, so the test polls for up to 15
        // s, idling the looper on each pass and sleeping 50 ms between passes.
        long deadline = System.currentTimeMillis() + 15_000;
        while (page == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A page counts only once its view exists and its UI state has reached
                // RESULT_LIST.
                if (f instanceof app.search.results.SearchResultsFragment && f.getView() != null
                        && ((app.search.results.SearchResultsFragment) f).binding.getViewModel().getUiState().get() == app.search.results.InfoState.RESULT_LIST) {
                    page = (app.search.results.SearchResultsFragment) f;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("the day's rides are listed", page != null);
        // The filter's full result list must hold at least one ride.
        assertFalse(page.binding.getViewModel().getSearchFilter().getAllResults().isEmpty());
    }

    @Test
    public void eachBottomTabShowsItsScreen() {
        MainActivity activity = start();
        BottomNavigationView tabs = activity.findViewById(IdRes.am_bottom_navigation);
        // setSelectedItemId goes through the same selection path as a tap on the item.
        tabs.setSelectedItemId(IdRes.action_my_tickets);
        assertTrue(shownTab(activity) instanceof TicketListFragment);
        tabs.setSelectedItemId(IdRes.action_stations);
        assertTrue(shownTab(activity) instanceof StationsFragment);
        tabs.setSelectedItemId(IdRes.action_more);
        assertTrue(shownTab(activity) instanceof MoreFragment);
    }

    @Test
    public void theMoreTabsAppRowsOpenTheirScreens() {
        // Position 3 opens the More tab.
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 3));
        android.widget.ListView list = ((MoreFragment) shownTab(activity)).getBinding().listView;
        java.util.Map<Integer, Class<?>> screens = new java.util.HashMap<>();
        // Maps each menu entry type to the screen it should open; rows of other types are passed
        // over.
        screens.put(app.faq.MoreMenuEntry.SETTINGS, de.braberio.settings.ui.SettingsActivity.class);
        screens.put(app.faq.MoreMenuEntry.NOTIFICATION_PREFERENCES,
                de.braberio.settings.ui.notifications.NotificationPreferencesActivity.class);
        screens.put(app.faq.MoreMenuEntry.ABOUT, de.braberio.support.ui.about.AboutActivity.class);
        screens.put(app.faq.MoreMenuEntry.LEGAL_NOTICE,
                de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity.class);
        int opened = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            app.faq.MoreMenuEntry entry = ((app.more.list.MoreListItem) list.getAdapter().getItem(i)).getEntry();
            Class<?> screen = screens.get(entry.getType());
            if (screen == null) continue;
            // Clicks row i with no view, passing i as both the position and the id.
            list.performItemClick(null, i, i);
            // The started intent is read right after the click, so each row must start its screen
            // at once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), next.getComponent().getClassName());
            opened++;
        }
        // The count must reach the map's four entries, so a listed type that is missing from the
        // menu fails the test.
        assertEquals(screens.size(), opened);
    }

    @Test
    public void tabPositionExtraOpensThatTabAndBackReturnsToBookingThenCloses() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 3);
        MainActivity activity = start(intent);
        assertTrue(shownTab(activity) instanceof MoreFragment);
        // The first back leaves More for the booking tab while the activity stays open; the second
        // back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shownTab(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStartPublishesTheTabShortcutsWhichOpenTheirTabs() {
        MainActivity activity = start();
        java.util.Map<String, Intent> shortcuts = new java.util.HashMap<>();
        for (androidx.core.content.pm.ShortcutInfoCompat shortcut : androidx.core.content.pm.ShortcutManagerCompat.getDynamicShortcuts(activity)) {
            shortcuts.put(shortcut.getId(), shortcut.getIntent());
        }
        // There must be exactly three dynamic shortcuts, keyed by id.
        assertEquals(java.util.Set.of("booking", "my_tickets", "bus_stops"), shortcuts.keySet());
        // Starting from the bus_stops shortcut's intent opens the stations tab.
        assertTrue(shownTab(start(shortcuts.get("bus_stops"))) instanceof StationsFragment);
    }

    @Test
    public void anOutOfRangeTabPositionOpensBooking() {
        // No tab sits at position 7, so the start falls back to booking.
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 7));
        assertTrue(shownTab(activity) instanceof HomeFragment);
    }

    @Test
    public void theStationsTabsSearchBoxOpensTheStationSearch() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 2));
        assertTrue(shownTab(activity) instanceof StationsFragment);
        // Idling lets the stations screen finish its posted work before its search box is looked
        // up by its hint text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ComposeSteps.click(activity.getWindow().getDecorView(), activity.getString(StringResources.stations_search_box_hint)));
        assertEquals(AutoCompleteStationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the app with the stand-in's booking 3100000001 shown as the upcoming trip. */
    private static MainActivity startWithUpcomingTrip() throws Exception {
        // The runBlocking call below is made from Java with a lambda that passes its continuation
        // straight into the suspend function, so the fetch and store finish before the app starts.
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        // A booking found by its number and email is kept with the app's tickets.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                app.getAppInjector().getFindTicket().findTicketViewModel().getOrderFetcher()
                        .fetchAndProcessOrder("3100000001", "erika@example.org", continuation));
        MainActivity activity = start();
        app.tripdetails.RebookingViewModel trip = bookingTab(activity).binding.viewModel.getUpcomingTripUiModel();
        // The card's station name is set once the stored booking has been loaded in the
        // background.
        awaitMain(() -> trip.getStationName().get() != null);
        return activity;
    }

    /** Waits (up to 15 s) for the home screen's background work to reach the main thread. */
    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        // Returns either when done holds or after 15 s; callers assert the outcome themselves, so
        // a timeout shows up as a failed assertion.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The force update card's views that the app's analytics have handed to Firebase so far. */
    private static long forceUpdateViewsTracked() {
        // Counts each logged app_update_click event whose update_type is force and whose action is
        // view.
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents().stream()
                .filter(e -> e.name.equals("app_update_click") && "force".equals(e.params.getString("update_type"))
                        && "view".equals(e.params.getString("action"))).count();
    }

    @Test
    public void aVersionBelowTheConfiguredMinimumShowsTheForceUpdateCard() throws Exception {
        // The test expects 9481 to lie above the running version code, which makes the version
        // unsupported.
        data.getForceUpdate().put("min_app_version", 9481);
        // Earlier events may already be logged, so the check below is made on the difference.
        long viewsBefore = forceUpdateViewsTracked();
        try {
            MainActivity activity = start();
            ForceUpdateViewModel card = bookingTab(activity).binding.viewModel.getForceUpdateUiModel();
            awaitMain(() -> card.getAppVersionUnsupported().get());
            assertTrue(card.getAppVersionUnsupported().get());
            ExpiryDialogBinding shown = bookingTab(activity).binding.forceUpdate;
            // The card must be visible and carry the unsupported version title.
            assertEquals(View.VISIBLE, shown.getCardView().getVisibility());
            assertEquals(activity.getString(StringResources.force_update_app_version_unsupported_title),
                    shown.getTitleView().getText().toString());
            // Exactly one view event must be logged for the card being shown.
            assertEquals(viewsBefore + 1, forceUpdateViewsTracked());
        } finally {
            // Resets the shared data, so later tests start without the force update.
            data.getForceUpdate().put("min_app_version", 0);
        }
    }

    @Test
    public void aNotificationsLaunchCancelsItAndShowsItsInAppMessage() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Posts notification 7 on the trip_info channel, so the launch below can cancel it.
        manager.notify(7, new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "trip_info")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Your trip").build());
        Bundle message = new Bundle();
        message.putString("title", "New routes");
        message.putString("message", "Now also to Prague");
        message.putString("positive_button_title", "Show");
        // notification_id names the notification to cancel, and the bundle's title, message and
        // button title fill the in-app dialog.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab_position", 0).putExtra("notification_id", 7)
                .putExtra("notification_bundle", message);
        start(intent);
        // The launch cancelled notification 7, so none is left posted.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Now also to Prague", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Show", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void theUpcomingTripsQrCodeOpensTheExpressCheckInDialog() throws Exception {
        MainActivity activity = startWithUpcomingTrip();
        assertEquals(View.VISIBLE, bookingTab(activity).binding.upcomingTrip.getRoot().getVisibility());
        // Clicking the upcoming trip card opens the express check-in dialog.
        bookingTab(activity).binding.upcomingTrip.contentFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's negative button carries the close_dialog string.
        assertEquals(activity.getString(StringResources.close_dialog), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void closingTheExpressCheckInDialogLetsTheScreenSleepAgain() throws Exception {
        MainActivity activity = startWithUpcomingTrip();
        bookingTab(activity).binding.upcomingTrip.contentFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int keepScreenOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with FLAG_KEEP_SCREEN_ON (0x80) gives 0x80 while the flag is set and 0 once it
        // is cleared.
        assertEquals(keepScreenOn, activity.getWindow().getAttributes().flags & keepScreenOn);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & keepScreenOn);
    }

    @Test
    public void theUpcomingTripsManageActionOpensTheBookingsRebookingPage() throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        MainActivity activity = startWithUpcomingTrip();
        app.tripdetails.RebookingViewModel trip = bookingTab(activity).binding.viewModel.getUpcomingTripUiModel();
        // The card offers its manage action for a trip with a cancelled ride (the stand-in's rides all run).
        trip.getCanRebook().set(true);
        shadowOf(Looper.getMainLooper()).idle();
        View manage = bookingTab(activity).binding.upcomingTrip.actionButton;
        // The manage button shows once canRebook is true.
        assertEquals(View.VISIBLE, manage.getVisibility());
        while (shadowOf(app).getNextStartedActivity() != null) continue;
        // Earlier started intents were drained just above, so the next intent read comes from this
        // click.
        manage.performClick();
        // A one-element array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        awaitMain(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The manage action starts MainActivity again, with the rebooking link carried in a
        // rebooking_url extra.
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        app.rebook.RebookingUrl link = started[0].getParcelableExtra("rebooking_url");
        // The message shows the actual link when it does not contain the order's rebooking path.
        assertTrue(link.getOrderRebookingUrl(), link.getOrderRebookingUrl().contains("rebooking?orderId=3100000001"));
    }

    @Test
    public void theStartAsksForTheNotificationPermission() {
        // Starting the activity is enough to trigger the request; only POST_NOTIFICATIONS may be
        // in the last one.
        MainActivity activity = start();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aDeniedNotificationPermissionWithItsRationaleDueOffersTheAppsNotificationSettings() {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        // With the rationale due, a denied result is answered with the app's notification
        // permission dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The denial is delivered by hand, with the same request code and permissions that the
        // activity asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        FlixDialogFragment dialog = (FlixDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("notification_permission_dialog_request_key");
        // The dialog fragment must exist and its dialog must be showing.
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        dialog.getBinding().primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(app).getNextStartedActivity();
        // Skips other started intents until the one that opens the app's notification settings.
        while (settings != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(app).getNextStartedActivity();
        }
        // The settings screen must be opened for this app's package.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void anAvailableUpdateShowsTheSoftUpdateCardWhoseDownloadStartsTheFlexibleUpdate() {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        FakeAppUpdateManager play = new FakeAppUpdateManager(app);
        // Play reports a flexible update with version code 9481, three days stale.
        play.setUpdateAvailable(9481, AppUpdateType.FLEXIBLE);
        play.setClientVersionStalenessDays(3);
        // The activity is only created and started here, so the handler can be swapped before the
        // fragment resumes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN)).create().start();
        HomeFragment home = bookingTab(controller.get());
        // Play's update manager, as the booking tab's injector hands it on, is the library's fake here.
        home.updateHandler = new UpdateController(play, app.getAppInjector().getAnalytics(),
                new SoftUpdateDismissalHolder(app.getAppInjector().getMain().getSoftUpdateStore()),
                new SoftUpdateDismissalManager(app.getAppInjector().getMain().getSoftUpdateStore()));
        // The rest of the lifecycle runs with the swapped handler in place.
        controller.postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        SoftUpdateBindingImpl card = (SoftUpdateBindingImpl) home.binding.softUpdate;
        assertEquals(View.VISIBLE, card.cardView.getVisibility());
        // No confirmation shows until the download button is pressed.
        assertFalse(play.isConfirmationDialogVisible());
        card.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download click starts the flexible update flow, which brings up the confirmation
        // dialog.
        assertTrue(play.isConfirmationDialogVisible());
    }
}
