/*
 * A tagged holder over a service provider that records its own class name.
 */
package app.progress

import app.di2.ServiceProvider
import app.shimmer.attrs.TaggedHolder

class ServiceScope(serviceProvider: ServiceProvider) : TaggedHolder(serviceProvider) {

    val className: String = ServiceScope::class.java.name
}
