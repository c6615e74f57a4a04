package app.core.storage

import data.DataSource
import kotlinx.coroutines.Dispatchers
import logging.ConsentSettings
import storage.DeviceStorage

// Holds either a dependency paired with the IO dispatcher, or a logger paired with device storage.
class DeviceLoggerHolder {

    /**
     * Typed Any because each constructor stores a different pair of types.
     */
    private val dependency: Any
    private val deviceStorage: Any

    constructor(dependency: DataSource) {
        this.dependency = dependency
        this.deviceStorage = Dispatchers.IO
    }

    constructor(logger: ConsentSettings, deviceStorage: DeviceStorage) {
        this.dependency = logger
        this.deviceStorage = deviceStorage
    }
}
