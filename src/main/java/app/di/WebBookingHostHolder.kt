/*
 * Wraps a ShopHostResolver; index 1 of ProviderFactory2 builds one from a ServiceFactory3 result.
 */
package app.di

class WebBookingHostHolder(val getWebBookingHost: ShopHostResolver)
