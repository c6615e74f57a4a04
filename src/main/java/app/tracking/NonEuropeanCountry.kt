package app.tracking

/** A country outside the EU, as the checklist's travel requirements name it. */
data class NonEuropeanCountry(val isoCode: String, val name: String, val isEU: Boolean = false)
