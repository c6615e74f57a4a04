// Stands in for the Datadog Android SDK's batch file reader and writer (no registry serves the SDK),
// under the name app.analytics3.ComponentHolder gives it; the sources only hand it on.
package datastore

interface FileHandler
