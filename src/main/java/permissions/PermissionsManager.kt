package permissions

/**
 * The permissions helper that the object graph hands to NetworkMonitor (and the other screens that
 * take one); the sources call none of its members yet.
 */
class PermissionsManager
