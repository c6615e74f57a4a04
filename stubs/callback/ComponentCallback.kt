// Stands in for the Adyen checkout Android SDK's component callback (com.adyen.checkout), which no
// registry serves: what a ComponentProvider hands a component's events to.
package callback

/** Receives a payment component's events. */
interface ComponentCallback
