// Stands in for the Snowplow Android tracker's com.snowplowanalytics.snowplow.ecommerce.EcommerceAction, which no
// registry serves at the versions tried: the ecommerce action types an event's "type" property names.
package com.snowplowanalytics.snowplow.ecommerce

@Suppress("EnumEntryName")
enum class EcommerceAction {
    product_view,
    list_click,
    list_view,
    add_to_cart,
    remove_from_cart,
    checkout_step,
    transaction,
    refund,
    trns_error,
    promo_click,
    promo_view,
}
