package permissions

import android.content.Context

/** Checks the calendar permissions against [context] before a trip is added to a calendar. */
class CalendarPermissionChecker(@JvmField val context: Context)
