// Stands in for an outside SDK's storage information (under the name the sources give it): app.core.misc.
// SessionLifecycleClient's storage holder (kind 3) keeps it. Nothing reads its members.
package storage

class StorageInformation
