package shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.R
import app.dispatch9.Dispatcher
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents

/**
 * The launcher shortcuts that open MainActivity on a tab (booking, my tickets, bus stops). Each
 * shortcut's intent carries "tab_position" and "shortcut_id", which MainActivity reads back.
 * [manager] is null below API 25, where launcher shortcuts don't exist; both calls then do nothing.
 * [dispatcher] holds the application context as its target.
 */
class ShortcutUtils(private val manager: ShortcutManager?, private val dispatcher: Dispatcher) {

    private val context: Context
        get() = dispatcher.target as Context

    /** Publishes the three shortcuts again unless all of them are already there. */
    fun createDynamicShortcuts() {
        if (manager == null) return
        val shortcuts = listOf(
            shortcut(
                SHORTCUT_BOOKING,
                MainActivity.TabPosition.TAB_POSITION_BOOKING,
                R.string.shortcuts_booking_short,
                R.string.shortcuts_booking_long,
                R.drawable.ic_shortcut_booking,
            ),
            shortcut(
                SHORTCUT_MY_TICKETS,
                MainActivity.TabPosition.TAB_POSITION_MYTICKETS,
                R.string.shortcuts_my_tickets_short,
                R.string.shortcuts_my_tickets_long,
                R.drawable.ic_shortcut_my_tickets,
            ),
            shortcut(
                SHORTCUT_BUS_STOPS,
                MainActivity.TabPosition.TAB_POSITION_STATIONS,
                R.string.shortcuts_bus_stops_short,
                R.string.shortcuts_bus_stops_long,
                R.drawable.ic_shortcut_bus_stops,
            ),
        )
        val publishedIds = ShortcutManagerCompat.getDynamicShortcuts(context).map { it.id }.toSet()
        if (!publishedIds.containsAll(shortcuts.map { it.id })) {
            ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
        }
    }

    /** Tells the launcher that the shortcut with this id was used. */
    fun reportShortcutUsed(shortcutId: String) {
        if (manager == null) return
        ShortcutManagerCompat.reportShortcutUsed(context, shortcutId)
    }

    private fun shortcut(
        id: String,
        tab: MainActivity.TabPosition,
        shortLabel: Int,
        longLabel: Int,
        icon: Int,
    ): ShortcutInfoCompat {
        // A shortcut intent needs an action.
        val intent = MainActivityIntents.createTabIntent(context, tab)
            .setAction(Intent.ACTION_VIEW)
            .putExtra("shortcut_id", id)
        return ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(shortLabel))
            .setLongLabel(context.getString(longLabel))
            .setIcon(IconCompat.createWithResource(context, icon))
            .setIntent(intent)
            .build()
    }

    companion object {
        const val SHORTCUT_BOOKING = "booking"
        const val SHORTCUT_MY_TICKETS = "my_tickets"
        const val SHORTCUT_BUS_STOPS = "bus_stops"
    }
}
