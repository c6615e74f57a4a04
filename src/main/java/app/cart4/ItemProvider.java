/*
 * Builds a new price UI model on every get call from the PriceFormatter that source supplies. Kind
 * 0 yields a FormattedPriceUiModel, and any other kind falls back to a PriceState. source is asked
 * for a formatter again on each call.
 */
package app.cart4;

import app.di.ServiceFactory2;
import app.passenger.PriceState;
import price.PriceFormatter;

import di.provider.Provider2;

public final class ItemProvider implements Provider2 {

    public final ServiceFactory2 source;

    public final int kind;

    public ItemProvider(ServiceFactory2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                PriceFormatter priceFormatter = (PriceFormatter) source.get();
                return new FormattedPriceUiModel(priceFormatter);
            }
            default: {
                PriceFormatter priceFormatter = (PriceFormatter) source.get();
                return new PriceState(priceFormatter);
            }
        }
    }
}
