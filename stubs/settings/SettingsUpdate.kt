// Stands in for the Usercentrics SDK's settings update (not served) under the name the sources give
// it: app.dispatch2.CallbackDispatcher reads its customization and labels.
package settings

class SettingsUpdate(val data: SettingsData)

class SettingsData(val customization: Any?, val labels: Any?)
