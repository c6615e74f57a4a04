// Stands in for the consent mediation of the Usercentrics SDK for Adjust, which no registry serves:
// what IntegrationHub.applyAdjustConsent reads, the SDK's logger.
package paymentsdk

class TrackingIntegration(@JvmField val logger: Any?)
