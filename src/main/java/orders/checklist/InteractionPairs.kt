package orders.checklist

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * The trip checklist's user interactions: one event for checking and one for unchecking each item,
 * tracked as "checklist_item_interaction" with the item and its new state.
 */
object InteractionPairs {
    val ChecklistIdAskedChecked = ChecklistInteraction("id_asked", true)
    val ChecklistIdAskedUnChecked = ChecklistInteraction("id_asked", false)
    val ChecklistLuggageChecked = ChecklistInteraction("luggage", true)
    val ChecklistLuggageUnChecked = ChecklistInteraction("luggage", false)
    val ChecklistChildTravelChecked = ChecklistInteraction("child_travel", true)
    val ChecklistChildTravelUnChecked = ChecklistInteraction("child_travel", false)
    val ChecklistArrivalChecked = ChecklistInteraction("arrival", true)
    val ChecklistArrivalUnChecked = ChecklistInteraction("arrival", false)
    val ChecklistNecCardChecked = ChecklistInteraction("nec_card", true)
    val ChecklistNecCardUnchecked = ChecklistInteraction("nec_card", false)
}

/** One checklist interaction: the item and whether it was checked. */
class ChecklistInteraction(val item: String, val checked: Boolean) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "checklist_item_interaction".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup =
        ValueLookup { mapOf<Any?, Any?>("item" to item, "checked" to checked) }
}
