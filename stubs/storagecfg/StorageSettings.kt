// Stands in for an outside SDK's storage settings (under the name the sources give it): app.core.misc.
// SessionLifecycleClient's storage holder (kind 3) keeps them. Nothing reads their members.
package storagecfg

class StorageSettings
