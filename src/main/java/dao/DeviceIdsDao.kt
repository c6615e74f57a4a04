package dao

/**
 * The DAO of the fraud-prevention SDK's device_ids table (AppDatabase.getDeviceIdsDao). The SDK code
 * that reads and writes the table is not in the sources, so it declares no queries.
 */
interface DeviceIdsDao
