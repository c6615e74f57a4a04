package permissions

import app.calendar.CalendarPermission

/** The platform names of the calendar [permissions], as a permission request takes them. */
fun permissionsToArray(permissions: List<*>): Array<String> =
    permissions.map { (it as CalendarPermission).key }.toTypedArray()
