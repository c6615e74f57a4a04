package records

/**
 * A node of a chain of values, as the to-string helper of app.braberio.integration.IntegrationHub
 * keeps them: the chain starts at a head whose own value is not printed, and each node links the
 * next. [kind] and [flag] tell the node's role; the head is ValueHolder(28, false).
 */
class ValueHolder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var value: Any? = null

    @JvmField
    var next: Any? = null
}
