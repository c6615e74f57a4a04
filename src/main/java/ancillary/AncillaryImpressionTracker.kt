package ancillary

import app.ancillary2.AncillaryOffer
import app.ancillary2.AncillaryOfferData
import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.provider.ProviderHolder
import offers.mapping.OfferTypeMapper
import tracking.SearchEvent

/**
 * Tracks the luggage offers the checkout shows as one product impression event: a line item per
 * offer of the additional and the bulky luggage, priced at its category's starting price in the
 * user's currency. Nothing is tracked when no luggage is offered.
 */
class AncillaryImpressionTracker(
    val analytics: ConsentRunner,
    val getUserCurrency: CurrencyStoreHolder,
    val productEntityBuilder: CheckoutMapper,
) {
    operator fun invoke(ancillaryOfferData: AncillaryOfferData) {
        val currency = getUserCurrency.store.toCurrency().code
        val products = ArrayList<SearchEvent>()
        for (category in listOfNotNull(ancillaryOfferData.additionalLuggage, ancillaryOfferData.bulkyLuggage)) {
            products += lineItems(category, currency)
        }
        if (products.isNotEmpty()) {
            analytics.track(ProviderHolder(products))
        }
    }

    private fun lineItems(category: AncillaryOffer, currency: String): List<SearchEvent> =
        category.offers.map { offer ->
            productEntityBuilder.createLineItem(
                explicitName = OfferTypeMapper.toRemoteOfferType(offer.productType).productTypeId,
                id = offer.referenceId,
                price = category.startingFromPrice,
                quantity = offer.selectedCount,
                attributes = null,
                currency = currency,
            )
        }
}
