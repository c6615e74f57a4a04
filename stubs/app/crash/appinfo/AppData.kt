// Stands in for Firebase Crashlytics' app data (no registry serves Crashlytics), under the name the
// sources give it: what a crash report says about the app, as app.support.ComponentHelper's report
// coordinator hands it on to the crash manager, which reads none of it.
package appinfo

class AppData
