package app.checkout

/**
 * The wiring module for checkout: app.di5.PaymentConfigProvider (Google Pay method, HTTP Accept value,
 * payment method type adapter, 3DS2 SDK version) and app.di.ServiceFactory take it as their owner.
 */
class CheckoutModule
