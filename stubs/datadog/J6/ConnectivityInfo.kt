// Stands in for the Datadog Android SDK's system info (no registry serves the SDK), under the name the sources
// give it; the no-op provider app.mapping.PaymentConfigAdapter hands out an empty one. No member is read.
package J6

class ConnectivityInfo
