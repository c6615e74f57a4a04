package app.cart4;

import app.ancillary2.AncillaryOfferData;
import app.cart3.CartItem;
import app.ui.state.Registry;
import price.HtmlPriceFormatter;
import theme.StringResolver;

/**
 * Makes the cart summary's item rows (CartItemUiModel): holds what every row shares, given at
 * construction; the references never change.
 */
public final class CartItemHolder {

    public final HtmlPriceFormatter htmlPriceFormatter;
    public final Registry registry;
    public final ParcelMeasure tripDetailsUiModelFactory;
    public final StringResolver stringResolver;

    public CartItemHolder(HtmlPriceFormatter htmlPriceFormatter, Registry registry, ParcelMeasure tripDetailsUiModelFactory, StringResolver stringResolver) {
        this.htmlPriceFormatter = htmlPriceFormatter;
        this.registry = registry;
        this.tripDetailsUiModelFactory = tripDetailsUiModelFactory;
        this.stringResolver = stringResolver;
    }

    /** The row of the item at [position] (0 is the outbound trip). */
    public CartItemUiModel create(int position, CartItem cartItem, AncillaryOfferData ancillaryOfferData) {
        return new CartItemUiModel(htmlPriceFormatter, registry, tripDetailsUiModelFactory, stringResolver, position, cartItem, ancillaryOfferData);
    }
}
