/*
 * Maps a fixed kind number to the injector for one Android screen, receiver or fragment. create()
 * casts its argument to the type that kind expects and returns a new injector bound to the shared
 * app component. Most branches build a small injector in one call, passing either a variant number
 * or a new helper plus the target. Kinds 16 and 24 instead wire a larger injector by hand. They
 * fill its fields with lazy provider factories that read those same fields back when they run, so
 * the fields must be set before any provider is asked for a value.
 */
package app.wiring;

import app.checkout.adapters.FontRequestConfig;
import app.checkout.adapters.PassengerHolder;
import app.checkout.adapters.StationDetailHolder;
import app.analytics3.ComponentHolder;
import app.analytics3.ServiceHub;
import app.checkout5.CheckoutMapper;
import app.core.misc.MultiTypeHolder;
import app.core.misc.SessionLifecycleClient;
import app.di.screen.ScreenProviderFactory;
import app.dispatch11.MultiDispatcher;
import app.payment3.ExpirationDateFormatter;
import app.yc.FlexboxHelper;
import app.injection.SearchResultsInjector;
import app.mapping.PaymentConfigAdapter;
import app.mapping.PaymentModelAdapter;
import app.redirect.RedirectHolder;
import app.services.MultiRoleHolder;
import app.station2.StationLocationFragment;
import app.stations.detail.StationsFragment;
import app.ticketdetails.TicketDetailsHolder;
import app.tickets.TicketListFragment;
import app.ui.state.Registry;
import checkout.CheckoutComponentAdapter;
import com.google.firebase.messaging.y_2;
import injection.ActivityInjector;
import injection.Factory;
import di.provider.DoubleCheckProvider;
import di.provider.ValueProvider;
import seatreservation2.VehicleFragment;
import ui.passengerselection.PassengerSelectionDialog;
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity;
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity;
import de.braberio.checkout.ui.passenger.input.PassengerActivity;
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity;
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver;
import de.braberio.connections.ui.rti.RtiActivity;
import de.braberio.connections.ui.stations.StationDetailActivity;
import de.braberio.deeplink.ui.RedirectActivity;
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity;
import de.braberio.notification.ui.NotificationClickReceiver;
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver;
import de.braberio.orders.ui.rebooking.RebookWebViewActivity;
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity;
import de.braberio.payments.ui.free.PayFreeActivity;
import de.braberio.payments.ui.paypal.PayPalActivity;
import de.braberio.payments.ui.payu.PayUCreditCardActivity;
import de.braberio.payments.ui.satispay.SatispayActivity;
import de.braberio.search.ui.filter.BraroBexActivity;
import de.braberio.search.ui.searchresult.SearchResultsActivity;
import de.braberio.settings.ui.SettingsActivity;
import de.braberio.settings.ui.SettingsFragment;
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity;
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment;

public final class ComponentFactory implements Factory {
    /**
     * The same instance goes to every injector this factory creates.
     */
    public final AppComponent component;
    // Selects which target's injector create() builds.
    public final int kind;

    public ComponentFactory(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override // injection.Factory
    public final ActivityInjector create(Object obj) {
        // Kinds 0 to 26 each have a branch, and every other value falls to the last one. The
        // argument must be an instance of the type named in the chosen branch, or the cast throws
        // ClassCastException before any injector is built.
        switch (this.kind) {
            case 0:
                NotificationClickReceiver injectTarget = (NotificationClickReceiver) obj;
                // Branches like this pass the component plus a variant number, so one injector
                // class serves two targets: ActivityInjector2 gets 1 here and 2 for
                // SettingsFragment in kind 20.
                return new ActivityInjector2(this.component, 1);
            case 1:
                NotificationPreferencesActivity injectTarget2 = (NotificationPreferencesActivity) obj;
                return new GenericInjector(this.component, 1);
            case 2:
                NotificationPreferencesFragment injectTarget3 = (NotificationPreferencesFragment) obj;
                // The same pairing holds for GenericInjector (kinds 1 and 22), FragmentInjector (2
                // and 25), ScreenInjector (4 and 26) and MemberInjector (8 and the default), each
                // taking 1 in the earlier kind and 2 in the later.
                return new FragmentInjector(this.component, 1);
            case 3:
                PassengerActivity injectTarget4 = (PassengerActivity) obj;
                // Three-argument branches make a new helper with a fixed number on every call and
                // pass the cast target along. MultiTypeHolder is reused in kind 15 with a
                // different helper, as are SessionLifecycleClient (kinds 5 and 18) and ServiceHub
                // (6 and 23).
                return new MultiTypeHolder(this.component, new PassengerHolder(25), injectTarget4);
            case 4:
                PassengerSelectionDialog injectTarget5 = (PassengerSelectionDialog) obj;
                return new ScreenInjector(this.component, 1);
            case 5:
                PayFreeActivity injectTarget6 = (PayFreeActivity) obj;
                return new SessionLifecycleClient(this.component, new ExpirationDateFormatter(27), injectTarget6);
            case 6:
                PayPalActivity injectTarget7 = (PayPalActivity) obj;
                return new ServiceHub(this.component, new CheckoutMapper(9), injectTarget7);
            case 7:
                PayUCreditCardActivity injectTarget8 = (PayUCreditCardActivity) obj;
                return new FlexboxHelper(this.component, new Registry(11, (byte) 0), injectTarget8);
            case 8:
                PaymentMethodPickerActivity injectTarget9 = (PaymentMethodPickerActivity) obj;
                return new MemberInjector(this.component, 1);
            case 9:
                RebookWebViewActivity injectTarget10 = (RebookWebViewActivity) obj;
                return new TicketActivityInjector(this.component, 1);
            case 10:
                RedirectActivity injectTarget11 = (RedirectActivity) obj;
                return new MultiDispatcher(this.component, new RedirectHolder(16), injectTarget11);
            case 11:
                RegisterGeofencingReceiver injectTarget12 = (RegisterGeofencingReceiver) obj;
                return new ServiceReceiverInjector(this.component, 1);
            case 12:
                RtiActivity injectTarget13 = (RtiActivity) obj;
                // ExpirationDateFormatter is made in kinds 5, 12 and 15 with the numbers 27, 20
                // and 26, a new one on each call.
                return new ComponentHolder(this.component, new ExpirationDateFormatter(20), injectTarget13);
            case 13:
                RtiNotificationReceiver injectTarget14 = (RtiNotificationReceiver) obj;
                return new ComponentInjector(this.component, 1);
            case 14:
                SatispayActivity injectTarget15 = (SatispayActivity) obj;
                return new y_2(this.component, new CheckoutComponentAdapter(19), injectTarget15);
            case 15:
                BraroBexActivity injectTarget16 = (BraroBexActivity) obj;
                return new MultiTypeHolder(this.component, new ExpirationDateFormatter(26), injectTarget16);
            case 16:
                // Kind 16 assembles a SearchResultsInjector field by field rather than through a
                // constructor that takes them.
                SearchResultsActivity searchResultsActivity = (SearchResultsActivity) obj;
                CheckoutComponentAdapter checkoutComponentAdapter = new CheckoutComponentAdapter(14);
                AppComponent appComponent = this.component;
                SearchResultsInjector searchResultsInjector = new SearchResultsInjector(0);
                // state points back at the injector itself. PresenterProviderFactory.get() reads
                // and casts both state and component, so both are assigned before the providers
                // that use them.
                searchResultsInjector.state = searchResultsInjector;
                searchResultsInjector.component = appComponent;
                // The four providers create PresenterFactory instances on demand. options,
                // directory, registry and pending yield factories of kinds 2, 1, 3 and 0, which
                // build injectors for SearchResultsFragment, SearchResultsCartFragment,
                // TripDetailsFragment and BrandDetailsFragment in turn.
                searchResultsInjector.options = new PresenterProviderFactory(searchResultsInjector, 0);
                searchResultsInjector.directory = new PresenterProviderFactory(searchResultsInjector, 1);
                searchResultsInjector.registry = new PresenterProviderFactory(searchResultsInjector, 2);
                searchResultsInjector.pending = new PresenterProviderFactory(searchResultsInjector, 3);
                // The listener's factory gets the activity through ValueProvider.ofInstance,
                // together with two members of the app component and mode 0. The result is wrapped
                // by DoubleCheckProvider.wrap before it is stored.
                searchResultsInjector.listener = DoubleCheckProvider.wrap(new ScreenProviderFactory(checkoutComponentAdapter, ValueProvider.ofInstance(searchResultsActivity), appComponent.uaProvider, appComponent.nameIndex, 0));
                return searchResultsInjector;
            case 17:
                SeatReservationActivity injectTarget17 = (SeatReservationActivity) obj;
                return new MainActivityInjector(this.component, 1);
            case 18:
                SeatReservationTripsActivity injectTarget18 = (SeatReservationTripsActivity) obj;
                return new SessionLifecycleClient(this.component, new PaymentConfigAdapter(11), injectTarget18);
            case 19:
                SettingsActivity injectTarget19 = (SettingsActivity) obj;
                return new SettingsInjector(this.component, 2);
            case 20:
                SettingsFragment injectTarget20 = (SettingsFragment) obj;
                return new ActivityInjector2(this.component, 2);
            case 21:
                StationDetailActivity injectTarget21 = (StationDetailActivity) obj;
                return new MultiRoleHolder(this.component, new StationDetailHolder(6), injectTarget21);
            case 22:
                StationLocationFragment injectTarget22 = (StationLocationFragment) obj;
                return new GenericInjector(this.component, 2);
            case 23:
                StationsFragment injectTarget23 = (StationsFragment) obj;
                return new ServiceHub(this.component, new FontRequestConfig(6), injectTarget23);
            case 24:
                // Kind 24 follows the same pattern for TicketDetailsHolder: a self-reference, the
                // component and seven provider factories.
                TicketDetailsActivity ticketDetailsActivity = (TicketDetailsActivity) obj;
                PaymentModelAdapter paymentModelAdapter = new PaymentModelAdapter(18);
                AppComponent appComponent2 = this.component;
                TicketDetailsHolder ticketDetailsHolder = new TicketDetailsHolder();
                // ViewModelProviderFactory.get() reads self and component, so both are assigned
                // first. provider0 through provider6 map to InjectorModuleFactory kinds 3, 6, 4,
                // 5, 0, 2 and 1.
                ticketDetailsHolder.self = ticketDetailsHolder;
                ticketDetailsHolder.component = appComponent2;
                ticketDetailsHolder.provider0 = new ViewModelProviderFactory(ticketDetailsHolder, 0);
                ticketDetailsHolder.provider1 = new ViewModelProviderFactory(ticketDetailsHolder, 1);
                ticketDetailsHolder.provider2 = new ViewModelProviderFactory(ticketDetailsHolder, 2);
                ticketDetailsHolder.provider3 = new ViewModelProviderFactory(ticketDetailsHolder, 3);
                ticketDetailsHolder.provider4 = new ViewModelProviderFactory(ticketDetailsHolder, 4);
                ticketDetailsHolder.provider5 = new ViewModelProviderFactory(ticketDetailsHolder, 5);
                ticketDetailsHolder.provider6 = new ViewModelProviderFactory(ticketDetailsHolder, 6);
                // Unlike kind 16, this ScreenProviderFactory receives maProvider and
                // cacheKeyFactory with mode 4.
                ticketDetailsHolder.doubleCheckProvider = DoubleCheckProvider.wrap(new ScreenProviderFactory(paymentModelAdapter, ValueProvider.ofInstance(ticketDetailsActivity), appComponent2.maProvider, appComponent2.cacheKeyFactory, 4));
                return ticketDetailsHolder;
            case 25:
                TicketListFragment injectTarget24 = (TicketListFragment) obj;
                return new FragmentInjector(this.component, 2);
            case 26:
                TrampolineTrustedWebActivity injectTarget25 = (TrampolineTrustedWebActivity) obj;
                return new ScreenInjector(this.component, 2);
            default:
                // Any kind outside 0 to 26 reaches this branch, so a wrong kind surfaces as a
                // ClassCastException unless the argument happens to be a VehicleFragment.
                VehicleFragment injectTarget26 = (VehicleFragment) obj;
                return new MemberInjector(this.component, 2);
        }
    }
}
