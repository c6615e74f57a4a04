/*
 * Schedules and cancels one wake-up alarm that broadcasts to WelvoLiaReceiver, carrying item data
 * as a JSON extra. Both paths build their PendingIntent with the same target and request code 0,
 * so cancelAlarm hits what scheduleAlarm set. A new schedule replaces the earlier alarm and,
 * through FLAG_UPDATE_CURRENT, its extras. deserializeWelvoLiaItems reads that JSON back into the
 * list.
 */
package app.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.time.Clock2
import de.braberio.cart.data.entity.WelvoLiaItemData
import de.braberio.cart.ui.expiration.WelvoLiaReceiver
import serialization.Serializer
import search.prefs.LongNameLookup

class WelvoLiaAlarmScheduler(
    private val context: Context,
    private val listSerializer: Serializer,
    val citySlugStore: LongNameLookup,
    private val clock: Clock2
) {
    fun cancelAlarm() {
        val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(buildPendingIntent(emptyList()))
    }

    internal fun scheduleAlarm(expiringIn: Long, cartItemData: List<WelvoLiaItemData>) {
        val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The trigger is wall-clock time, so expiringIn is a delay in milliseconds from now; for
        // example, 900000 fires 15 minutes later.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + expiringIn,
            buildPendingIntent(cartItemData)
        )
    }

    internal fun deserializeWelvoLiaItems(json: String): List<WelvoLiaItemData> =
        listSerializer.listFromJson(WelvoLiaItemData::class.java, json)

    private fun buildPendingIntent(cartItemData: List<WelvoLiaItemData>): PendingIntent {
        val intent = Intent(context, WelvoLiaReceiver::class.java)
        // cancelAlarm passes an empty list and so gets no extra. PendingIntent matching ignores
        // extras, so the cancel still matches the scheduled alarm.
        if(cartItemData.isNotEmpty()) {
            intent.putExtra("expired_cart_items_data", listSerializer.listToJson(WelvoLiaItemData::class.java, cartItemData))
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }
}
