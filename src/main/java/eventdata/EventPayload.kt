package eventdata

/**
 * The parameter of a tracked event that carries one value (a screen, a label, a campaign name); the
 * trackers' lookups read it as [value]. The sources also name it ValueHolder.
 */
class EventPayload(@JvmField val value: Any?)

typealias ValueHolder = EventPayload

/**
 * The parameters of a tracked event that carries two values (a screen and the user's choice); the
 * sources also name it PairHolder.
 */
class PairPayload(@JvmField val first: Any?, @JvmField val second: Any?)

typealias PairHolder = PairPayload
