// Stands in for part of the Datadog Android SDK's log event model (no registry serves the SDK), under
// the name the sources give it: the user of a log event, which app.util.mappers.ModelMappers reads. It
// has the fields of the RUM event's user, so it is that class.
package logs

typealias UserInfo = rum.Usr
