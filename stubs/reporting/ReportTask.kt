// Stands in for Firebase Crashlytics' startup send of cached reports (no registry serves Crashlytics),
// under the name app.dispatch4.TaggedHolder gives it: the core whose reports go out once the settings
// are read.
package reporting

class ReportTask(@JvmField val core: Any?)
