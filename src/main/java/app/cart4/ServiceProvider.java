/*
 * Builds a new UI model on every get call from the HtmlPriceFormatter that source supplies. Kind 0
 * yields an HtmlPriceUiModel, and any other kind falls back to a VoucherUiModel. source is asked
 * for a formatter again on each call.
 */
package app.cart4;

import app.di.ServiceFactory2;
import price.HtmlPriceFormatter;

import di.provider.Provider2;

public final class ServiceProvider implements Provider2 {

    public final ServiceFactory2 source;

    public final int kind;

    public ServiceProvider(ServiceFactory2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                HtmlPriceFormatter priceFormatter2 = (HtmlPriceFormatter) source.get();
                return new HtmlPriceUiModel(priceFormatter2);
            }
            default: {
                HtmlPriceFormatter priceFormatter2 = (HtmlPriceFormatter) source.get();
                return new VoucherUiModel(priceFormatter2);
            }
        }
    }
}
