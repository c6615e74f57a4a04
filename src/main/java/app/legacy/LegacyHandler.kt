package app.legacy

/**
 * The handler that TaggedCallback's capacity constructor picks below API level 28; [kind] says
 * which role it plays (TaggedCallback passes 28).
 */
class LegacyHandler(@JvmField val kind: Int)
