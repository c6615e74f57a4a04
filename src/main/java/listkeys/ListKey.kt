package listkeys

/** Names one section of a sectioned list. */
data class ListKey(val name: String)
