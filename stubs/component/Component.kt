// Stands in for the Adyen checkout Android SDK's payment component (com.adyen.checkout), which no
// registry serves: what a ComponentProvider creates.
package component

/** A payment component of a screen. */
interface Component
