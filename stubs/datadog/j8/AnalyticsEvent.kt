// Stands in for the Datadog Android SDK's event type that its no-op event mapper (app.mapping.PaymentModelAdapter)
// hands back unchanged (no registry serves the SDK), under the name the sources give it. No member is read.
package j8

interface AnalyticsEvent
