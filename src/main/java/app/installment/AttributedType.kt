package app.installment

/**
 * The companion of [CardNetwork] (CardNetwork.Companion). No caller reads a member of it, so it has none.
 */
class AttributedType
