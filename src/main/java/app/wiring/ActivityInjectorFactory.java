/*
 * Builds one of many activity-level injectors from a single class: the id fixed at construction
 * picks, on each create call, which ActivityInjector to return and which screen class the passed
 * object must be. Fifteen of the thirty branches pair the component with a freshly built helper
 * object and the cast screen. The other fifteen build from the component alone and ignore the
 * argument. Every call returns a new injector. ActivityProvider and ServiceProvider together
 * construct this class with each id from 0 to 29 exactly once, and id 29 falls through to the
 * default branch.
 */
package app.wiring;

import adapters.FinishAdapter;
import app.checkout.adapters.FontRequestConfig;
import adapters.IdealAdapter;
import checkout.ModelSerializer;
import adapters.TicketAdapter;
import checkout.CheckoutComponentAdapter;
import com.google.firebase.messaging.y_2;
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity;
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity;
import de.braberio.checkout.ui.payment.InvoiceActivity;
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity;
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity;
import de.braberio.exploration.ui.caldalio.CaldaLioActivity;
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity;
import de.braberio.payments.ui.googlepay.AdyenGooglePayActivity;
import de.braberio.payments.ui.ideal.AdyenIdealActivity;
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity;
import de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity;
import de.braberio.payments.ui.pix.AdyenPixActivity;
import de.braberio.payments.ui.sofort.AdyenSofortActivity;
import de.braberio.payments.ui.swish.AdyenSwishActivity;
import de.braberio.support.ui.about.AboutActivity;
import app.dispatch5.TaggedDelegate;
import app.dispatch11.MultiDispatcher;
import app.support.ComponentHelper;
import app.core.misc.MultiTypeHolder;
import app.core.misc.SessionLifecycleClient;
import holders.SwitchingHolder;
import app.analytics3.ComponentHolder;
import app.analytics3.ServiceHub;
import injection.ActivityInjector;
import injection.Factory;
import app.braberio.integration.IntegrationHub;
import app.support2.ThreadLocalHolder;
import app.links.ShortLinkResolver;
import model.CountryPickerRepository;
import app.payment4.PaymentSupport;
import app.util2.ProxyHandler;
import app.rti.codec.RtiHelper;
import app.mapping.BraroBexConnections;
import app.ui.state.NoOpTracker;

public final class ActivityInjectorFactory implements Factory {

    // Selects which injector this shared factory creates.
    public final int caseId;
    /**
     * Passed unchanged to every injector this factory builds; both providers in this package
     * supply the component's self field here.
     */
    public final AppComponent component;

    /**
     * The id is stored without checking, so any value outside 0 to 28 is not rejected and instead
     * sends create to the default branch.
     */
    public ActivityInjectorFactory(AppComponent appComponent, int i) {
        this.caseId = i;
        this.component = appComponent;
    }

    /**
     * Reads both fields into locals and switches once; nothing is written, so one factory can
     * serve repeated calls. A branch that casts obj throws ClassCastException when given a
     * different screen class, while branches built from the component alone accept any object.
     */
    @Override
    public final ActivityInjector create(Object obj) {
        int i = this.caseId;
        AppComponent appComponent = this.component;
        switch (i) {
            case 0:
                return new TaggedDelegate(appComponent, new ModelSerializer(20), (AboutActivity) obj);
            case 1:
                return new PaymentSupport(appComponent, new ProxyHandler(21), (AdyenCreditCardActivity) obj);
            case 2:
                return new SessionLifecycleClient(appComponent, new ModelSerializer(2), (AdyenGooglePayActivity) obj);
            case 3:
                // Ids 3, 4 and 5 all build a ComponentHolder; only the helper object and the
                // required activity class differ, so the id, not the result type, tells which
                // screen is served.
                return new ComponentHolder(appComponent, new IdealAdapter(20), (AdyenIdealActivity) obj);
            case 4:
                return new ComponentHolder(appComponent, new TicketAdapter(23), (AdyenZenleRioActivity) obj);
            case 5:
                return new ComponentHolder(appComponent, new NoOpTracker(2), (AdyenOnlineBankingPLActivity) obj);
            case 6:
                return new MultiTypeHolder(appComponent, new ShortLinkResolver(16), (AdyenPixActivity) obj);
            case 7:
                return new SessionLifecycleClient(appComponent, new CheckoutComponentAdapter(22), (AdyenSofortActivity) obj);
            case 8:
                return new ServiceHub(appComponent, new ShortLinkResolver(27), (AdyenSwishActivity) obj);
            case 9:
                // Id 9 and the default branch build the same class, InteractionInjector, but pass
                // 0 and 1 respectively, giving two distinct variants.
                return new InteractionInjector(appComponent, 0);
            case 10:
                return new MultiDispatcher(appComponent);
            case 11:
                return new y_2(appComponent, new NoOpTracker(29), (AutoCompleteStationActivity) obj);
            case 12:
                return new IntegrationHub(appComponent);
            case 13:
                return new ActivityInjector2(appComponent, 0);
            case 14:
                return new MultiTypeHolder(appComponent, new CountryPickerRepository(22), (CityPickerActivity) obj);
            case 15:
                return new FeatureInjector(appComponent, 0);
            case 16:
                return new FragmentInjector(appComponent, 0);
            case 17:
                return new SwitchingHolder(appComponent);
            case 18:
                return new SessionLifecycleClient(appComponent, new RtiHelper(1), (EditLuggageActivity) obj);
            case 19:
                return new ScreenInjector(appComponent, 0);
            case 20:
                return new MemberInjector(appComponent, 0);
            case 21:
                return new ComponentHelper(appComponent, new BraroBexConnections(20), (CaldaLioActivity) obj);
            case 22:
                return new TicketActivityInjector(appComponent, 0);
            case 23:
                return new ServiceHub(appComponent, new FinishAdapter(25), (FinishPaymentActivity) obj);
            case 24:
                return new ServiceReceiverInjector(appComponent, 0);
            case 25:
                return new ComponentInjector(appComponent, 0);
            case 26:
                return new y_2(appComponent, new FontRequestConfig(25), (InvoiceActivity) obj);
            case 27:
                return new ThreadLocalHolder(appComponent);
            case 28:
                return new MainActivityInjector(appComponent, 0);
            // Reached by id 29, which ActivityProvider passes in its case 18, and by any other
            // unmatched value.
            default:
                return new InteractionInjector(appComponent, 1);
        }
    }
}
