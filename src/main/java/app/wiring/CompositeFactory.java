/*
 * Builds fragment-level or nested injectors that depend on an already built parent injector. The
 * constructor fixes an id, the component and that parent. Create then casts the parent to the
 * concrete class each id expects and passes it, with the component, into the new injector. Ids 0
 * to 3 also cast obj to a payment fragment and add a fresh helper object. Ids from 4 upward ignore
 * obj and pass a fixed leading int instead.
 */
package app.wiring;

import adapters.TicketAdapter;
import com.google.android.gms.internal.measurement.T1_2;
import com.google.firebase.messaging.y_2;
import app.dispatch11.MultiDispatcher;
import app.googlepay2.GooglePayPaymentFragment;
import app.core.misc.IdGenerator;
import app.core.misc.MultiTypeHolder;
import app.core.misc.SessionLifecycleClient;
import holders.SwitchingHolder;
import app.core.misc.TaggedHolder;
import app.core.misc.TaggedHolder2;
import app.analytics3.ServiceHub;
import injection.ActivityInjector;
import injection.Factory;
import app.braberio.integration.IntegrationHub;
import app.support2.ThreadLocalHolder;
import app.checkout5.CheckoutModelAdapter;
import payment.pix.PixPaymentFragment;
import app.services.MultiRoleHolder;
import app.ui.state.Registry;
import app.payment.swish.SwishFragment;
import app.payment.adyen2.WebComponentPaymentFragment;

public final class CompositeFactory implements Factory {

    // Selects which injector this shared factory creates.
    public final int caseId;
    public final AppComponent component;
    /**
     * Must be the concrete class the chosen id casts to, for example SessionLifecycleClient for
     * ids 0, 1, 7, 12 and the default, or MultiTypeHolder for 2, 6, 11 and 15. A mismatch throws
     * ClassCastException when create runs, not in the constructor.
     */
    public final ActivityInjector dependency;

    public CompositeFactory(AppComponent appComponent, ActivityInjector activityInjector, int i) {
        this.caseId = i;
        this.component = appComponent;
        this.dependency = activityInjector;
    }

    @Override
    public final ActivityInjector create(Object obj) {
        int i = this.caseId;
        AppComponent appComponent = this.component;
        ActivityInjector activityInjector = this.dependency;
        switch (i) {
            case 0:
                return new IntegrationHub(appComponent, (SessionLifecycleClient) activityInjector, new Registry(28, (byte) 0), (WebComponentPaymentFragment) obj);
            case 1:
                // The SessionLifecycleClient parent is the type ActivityInjectorFactory builds for
                // ids 2, 7 and 18, the first of which serves AdyenGooglePayActivity.
                return new ServiceHub(appComponent, (SessionLifecycleClient) activityInjector, new TicketAdapter(3), (GooglePayPaymentFragment) obj);
            case 2:
                return new IntegrationHub(appComponent, (MultiTypeHolder) activityInjector, new CheckoutModelAdapter(16), (PixPaymentFragment) obj);
            case 3:
                return new ThreadLocalHolder(appComponent, (ServiceHub) activityInjector, new CheckoutModelAdapter(27), (SwishFragment) obj);
            // From here on, the leading int differs per id even where the class repeats;
            // TaggedHolder, for instance, gets 23, 24 and 25 for ids 6, 11 and 14.
            case 4:
                return new MultiRoleHolder(23, appComponent, (y_2) activityInjector);
            case 5:
                return new IdGenerator(23, appComponent, (IntegrationHub) activityInjector);
            case 6:
                return new TaggedHolder(23, appComponent, (MultiTypeHolder) activityInjector);
            case 7:
                return new TaggedHolder2(20, appComponent, (SessionLifecycleClient) activityInjector);
            case 8:
                return new T1_2(24, appComponent, (ServiceHub) activityInjector);
            case 9:
                return new MultiDispatcher(22, appComponent, (y_2) activityInjector);
            case 10:
                return new MultiRoleHolder(24, appComponent, (ThreadLocalHolder) activityInjector);
            case 11:
                return new TaggedHolder(24, appComponent, (MultiTypeHolder) activityInjector);
            case 12:
                return new SwitchingHolder(19, appComponent, (SessionLifecycleClient) activityInjector);
            case 13:
                return new TaggedHolder2(21, appComponent, (ServiceHub) activityInjector);
            case 14:
                return new TaggedHolder(25, appComponent, (y_2) activityInjector);
            case 15:
                return new SwitchingHolder(20, appComponent, (MultiTypeHolder) activityInjector);
            // Covers id 16 and any unmatched value, so an unexpected id yields a TaggedHolder2
            // rather than an error.
            default:
                return new TaggedHolder2(23, appComponent, (SessionLifecycleClient) activityInjector);
        }
    }
}
