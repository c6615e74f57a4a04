/*
 * Builds the broadcast PendingIntent that carries a trip's order uid, trip uid and metadata to
 * RtiNotificationReceiver, and cancels an alarm by rebuilding an equal intent. Intents for
 * different trips differ only by the data URI built from the first leg.
 */
package app.rti

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.trip.TripMetadata
import mapping.toParcelable
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver

class RtiNotificationIntents(
	val context: Context,
) {
	fun createRtiPendingIntent(
		orderUid: String,
		tripUid: String,
		tripMetadata: TripMetadata,
	): PendingIntent {
		val receiverIntent = Intent(context, RtiNotificationReceiver::class.java).apply {
			val tripMetadataBundle = bundleOf(
				"order_uid" to orderUid,
				"trip_uid" to tripUid,
				"trip_metadata" to tripMetadata.toParcelable()
			)
			putExtra("trip_metadata_bundle", tripMetadataBundle)
			// legs.first() throws NoSuchElementException when the trip has no legs.
			val rideUuid = tripMetadata.legs.first().rideUuid
			val fromStationUuid = tripMetadata.legs.first().fromStationUuid
			val toStationUuid = tripMetadata.legs.first().toStationUuid
			// Intent matching compares the data URI but not the extras, so each ride and station
			// pair gets its own PendingIntent despite the shared request code.
			val uriNotification = "rtinotification://ride/$rideUuid/from/$fromStationUuid/to/$toStationUuid"
			data = Uri.parse(uriNotification)
		}

		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with this
		// bundle.
		return PendingIntent.getBroadcast(
			context,
			REQUEST_CODE,
			receiverIntent,
			PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
		)
	}

	/** Cancels the trip's real-time check alarm; its pending intent matches the one set by data URI. */
	fun cancelAlarm(orderUid: String, tripUid: String, tripMetadata: TripMetadata) {
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
		alarmManager.cancel(createRtiPendingIntent(orderUid, tripUid, tripMetadata))
	}

	companion object {

		/**
		 * Shared by all trips, so the data URI alone keeps them apart.
		 */
		private const val REQUEST_CODE = 6326
	}
}
