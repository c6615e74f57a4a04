package locationpermission

/** What happened to the location permission dialog; [key] labels the tracked event. */
enum class PermissionAction(val key: String) {
    SHOWN("shown"),
    GRANTED("granted"),
    DENIED("denied"),
}

/** The event case of each [PermissionAction], by ordinal: 1 the dialog shown, 2 and 3 the user's answer. */
object PermissionActionCases {
    @JvmField
    val ordinalCases: IntArray = IntArray(PermissionAction.values().size).also {
        it[PermissionAction.SHOWN.ordinal] = 1
        it[PermissionAction.GRANTED.ordinal] = 2
        it[PermissionAction.DENIED.ordinal] = 3
    }
}
