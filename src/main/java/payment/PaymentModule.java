package payment;

/**
 * The online banking payment screen's module (app.wiring.ProviderFactory makes it with kind 3):
 * the factories that build the screen's Adyen configuration (app.di.ServiceFactory2) take it as
 * their owner and only hold it.
 */
public final class PaymentModule {
    public final int kind;

    public PaymentModule(int kind) {
        this.kind = kind;
    }
}
