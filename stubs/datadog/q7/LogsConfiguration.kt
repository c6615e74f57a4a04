// Stands in for the Datadog Android SDK's logs configuration (its class q7.b_2), which no registry
// serves; the app builds it with the defaults only.
package q7

class b_2
