package app.platform

/**
 * The handler that TaggedCallback's capacity constructor picks on API level 28 and above; [kind]
 * says which role it plays (TaggedCallback passes 27).
 */
class PlatformHandler(@JvmField val kind: Int)
