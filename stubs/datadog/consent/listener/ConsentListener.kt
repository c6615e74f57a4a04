// Stands in for the Datadog Android SDK's tracking-consent callback (no registry serves the SDK), under
// the name the sources give it: what a consent provider's listeners are.
package consent.listener

interface ConsentListener
