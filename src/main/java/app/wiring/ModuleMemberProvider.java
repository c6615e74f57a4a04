/*
 * Builds a new MemberInjectorFactory on each get from the held PaymentSupport's target and client
 * fields. Ids are not passed through: 0 gives factory id 0, for CreditCardInputFragment. 1 gives
 * id 2, whose branch ignores obj and builds a T1_2. Any other id gives 1, for ScreenFragment.
 */
package app.wiring;

import app.payment4.PaymentSupport;
import di.provider.Provider3;

public final class ModuleMemberProvider implements Provider3 {

    // Selects which factory variant this provider returns.
    public final int caseId;
    public final PaymentSupport source;

    public ModuleMemberProvider(PaymentSupport paymentSupport, int i) {
        this.caseId = i;
        this.source = paymentSupport;
    }

    @Override
    public final Object get() {
        int i = this.caseId;
        PaymentSupport paymentSupport = this.source;
        switch (i) {
            case 0:
                return new MemberInjectorFactory((AppComponent) paymentSupport.target, (PaymentSupport) paymentSupport.client, 0);
            case 1:
                return new MemberInjectorFactory((AppComponent) paymentSupport.target, (PaymentSupport) paymentSupport.client, 2);
            default:
                return new MemberInjectorFactory((AppComponent) paymentSupport.target, (PaymentSupport) paymentSupport.client, 1);
        }
    }
}
