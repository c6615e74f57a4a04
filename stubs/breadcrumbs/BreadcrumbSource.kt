// Stands in for Firebase Crashlytics' breadcrumb source (no registry serves Crashlytics), under the
// name app.dispatch4.TaggedHolder gives it: what a breadcrumb handler is registered with.
package breadcrumbs

import crashcore.BreadcrumbHandler

interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: BreadcrumbHandler)
}
