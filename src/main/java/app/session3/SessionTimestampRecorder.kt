/*
 * Records when a session started for a settings id. It first registers the id with the billing
 * API, then writes the timestamp into session preferences. If anything fails, it falls back to a
 * dispatched write that adds the session entry to the stored entries.
 */
package app.session3

import billing.BillingApi
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import dispatch.Dispatcher
import storage.SessionStorage
import storage.StorageApi
import app.storage.StorageKey

internal class SessionTimestampRecorder(
	val dispatcher: Dispatcher,
	val storageInstance: StorageApi,
	val billingApi: BillingApi
) {

	fun saveSessionTimestamp(timestamp: Long, settingsId: String) {
		try {
			billingApi.register(settingsId)
			val sessionStorage = storageInstance as SessionStorage
			sessionStorage.prefs.put(StorageKey.SESSION_TIMESTAMP.text, timestamp.toString())
		} catch (e: Throwable) {
			// When the billing call fails, the session entry is stored instead
			dispatcher.dispatch {
				val storage = storageInstance as SessionStorage
				// The stored entries are read into a new mutable set, the new entry is added, and
				// the whole set is saved back.
				val set = storage.entries().toMutableSet()
				set.add(StorageSessionEntry(settingsId, timestamp))
				storage.saveEntries(set)
			}
		}
	}

	companion object

}
