package app.wiring;

import com.google.android.gms.internal.measurement.T1_2;
import app.util3.EventMapper;
import injection.ActivityInjector;
import injection.Factory;
import injectorproviders.ActivityInjectorProvider;
import app.braberio.integration.IntegrationHub;
import app.payment7.ScreenFragment;
import checkout.payment.CreditCardInputFragment;
import app.payment4.PaymentSupport;
import app.util2.ProxyHandler;

public final class MemberInjectorFactory implements Factory {

    // Selects which injector this shared factory creates.
    public final int caseId;
    public final AppComponent component;
    public final PaymentSupport source;

    public MemberInjectorFactory(AppComponent appComponent, PaymentSupport paymentSupport, int i) {
        this.caseId = i;
        this.component = appComponent;
        this.source = paymentSupport;
    }

    /**
     * Case 0 needs a CreditCardInputFragment in obj (the class the credit card screen's component maps
     * to its id 0 provider) and case 1 a ScreenFragment. Any other id ignores
     * obj and builds a T1_2 from the component and source alone.
     */
    @Override
    public final ActivityInjector create(Object obj) {
        AppComponent appComponent = this.component;
        int i = this.caseId;
        PaymentSupport paymentSupport = this.source;
        switch (i) {
            case 0:
                return new ActivityInjectorProvider(appComponent, paymentSupport, new ProxyHandler(24), (CreditCardInputFragment) obj);
            case 1:
                return new IntegrationHub(appComponent, paymentSupport, new EventMapper(25), (ScreenFragment) obj);
            default:
                return new T1_2(23, appComponent, paymentSupport);
        }
    }
}
