package app.enums

/** A checklist item type with its saved checked flag. */
data class ValueFlag(val type: ValueEnum, val flag: Boolean)
