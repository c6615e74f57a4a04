// Stands in for the Adyen checkout Android SDK's component configuration (com.adyen.checkout), which
// no registry serves: what a ComponentProvider creates a component with.
package component

/** The configuration a payment component is created with. */
interface ComponentConfiguration
