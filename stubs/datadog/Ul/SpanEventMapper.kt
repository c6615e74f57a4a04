// Stands in for the Datadog Android SDK's span event mapper (its class Ul.b_2), which no registry
// serves; what the app's mapper changes can't be told from its callers, so spans pass unchanged.
package Ul

import io.opentracing.mock.MockSpan

class b_2(private val kind: Int) {
    fun map(span: MockSpan): MockSpan = span
}
