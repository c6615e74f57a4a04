/*
 * Pairs an id with a label; as a plain class, equality is by reference, not by field values.
 */
package app.passenger3

class LabelledId(
    val id: String,
    val label: String
)
