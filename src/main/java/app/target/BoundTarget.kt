package app.target

/** The target an app.notification2.EventHandler of kind 8 is bound to; it must not be null. */
interface BoundTarget
