package device

/** The app's store of this device's data, handed to the API client factory. */
class DeviceStore
