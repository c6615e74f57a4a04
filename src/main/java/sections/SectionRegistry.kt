package sections

import listkeys.ListKey

/** The sections of a list by their key; each holds the items last submitted to it. */
class SectionRegistry {
    private val sections = LinkedHashMap<ListKey, Section>()

    fun sectionFor(key: ListKey): Section = sections.getOrPut(key) { Section() }

    /** One section's items; [onChanged] hears each new list. */
    class Section {
        var items: List<*> = emptyList<Any?>()
            private set
        var onChanged: ((List<*>) -> Unit)? = null

        fun submit(list: List<*>) {
            items = list
            onChanged?.invoke(list)
        }
    }
}
