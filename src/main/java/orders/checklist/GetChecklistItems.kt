/*
 * Turns a trip's saved checklist state and the traits of the booking into the list of items to
 * show. buildChecklist loads the saved entries for the order number and trip uid, then walks every
 * ValueEnum member. For each member it decides whether the item applies and, if so, builds a
 * UiTripChecklistItem. The item's checked state comes from the matching saved entry, or false when
 * there is none. createItem is the shared builder for most entries, with description and call to
 * action defaulting to 0, meaning none.
 */
package orders.checklist

import analytics3.UiTripChecklistItem
import androidx.annotation.StringRes
import app.enums.ValueEnum
import app.enums.ValueFlag
import app.resource.ids.StringResources
import app.trip.checklist.TripChecklistStoreWrapper

class GetChecklistItems(
    private val getTripChecklist: TripChecklistStoreWrapper
) {

    suspend fun buildChecklist(
        orderNumber: String,
        tripUid: String,
        isTravellingWithChild: Boolean,
        hasLuggageWithCard: Boolean,
        needsIdCard: Boolean,
        needsPassport: Boolean,
        isNec: Boolean
    ): List<UiTripChecklistItem> {
        // Loaded once per call; each type then searches this list linearly.
        val savedChecklist = getTripChecklist.tripChecklistStore.loadChecklistItems(orderNumber, tripUid)
        val uiTripChecklistItems = ArrayList<UiTripChecklistItem>()
        // Output order follows ValueEnum declaration order, not the stored order. If several saved
        // entries share a type, the first one wins.
        ValueEnum.values().forEach { checklistItem ->
            val savedItem = savedChecklist.firstOrNull { it.type == checklistItem }
            val item: UiTripChecklistItem? = when(checklistItem) {
                // Always included, with no description or call to action.
                ValueEnum.TRAVEL_REQUIREMENTS -> savedItem.createItem(
                    orderNumber = orderNumber,
                    tripUid = tripUid,
                    checklistItemType = checklistItem,
                    title = StringResources.trip_checklist_travel_requirements
                )
                // Shown only when a child travels and no passport is needed; for example,
                // isTravellingWithChild true with needsPassport true gives null.
                ValueEnum.TRAVEL_WITH_CHILD -> if (!isTravellingWithChild || needsPassport) null else UiTripChecklistItem(
                    orderNumber = orderNumber,
                    tripUid = tripUid,
                    type = checklistItem,
                    isChecked = savedItem?.flag ?: false,
                    title = StringResources.travel_with_children,
                    description = StringResources.checklist_child_safety_description,
                    cta = StringResources.read_more
                )
                // Always included; its cta of 0 makes hasCta false in the item view model.
                ValueEnum.ARRIVE_PRIOR_TO_DEPARTURE -> savedItem.createItem(
                    orderNumber = orderNumber,
                    tripUid = tripUid,
                    checklistItemType = checklistItem,
                    title = StringResources.trip_checklist_arrive_in_time_before_departure,
                    description = StringResources.trip_checklist_arrive_prior_departure_description,
                    cta = 0
                )
                // Included only when the order has a suitcase info block, with a read-more call to
                // action.
                ValueEnum.LUGGAGE -> if (!hasLuggageWithCard) null else UiTripChecklistItem(
                    orderNumber = orderNumber,
                    tripUid = tripUid,
                    type = checklistItem,
                    isChecked = savedItem?.flag ?: false,
                    title = StringResources.braberio_luggage_policy_title,
                    description = StringResources.braberio_luggage_policy_description,
                    cta = StringResources.read_more
                )
                // Included only when an ID card is needed; it has no call to action.
                ValueEnum.PERSONAL_ID -> if (!needsIdCard) null else savedItem.createItem(
                    orderNumber = orderNumber,
                    tripUid = tripUid,
                    checklistItemType = checklistItem,
                    title = StringResources.trip_checklist_id_title,
                    description = StringResources.info_international_passport
                )
                // Included only for trips with a nec product; it has no call to action.
                ValueEnum.NEC_CARD -> {
                    if (!isNec) null else savedItem.createItem(
                        orderNumber = orderNumber,
                        tripUid = tripUid,
                        checklistItemType = checklistItem,
                        title = StringResources.trip_checklist_nec_card_title,
                        description = StringResources.trip_checklist_nec_card_description
                    )
                }
            }
            // A null item does not apply to this trip, so it is left out of the list.
            if (item != null) {
                uiTripChecklistItems.add(item)
            }
        }

        return uiTripChecklistItems
    }

    /**
     * The receiver is the saved entry or null. Null means the item was never saved, so it starts
     * unchecked.
     */
    private fun ValueFlag?.createItem(
        orderNumber: String,
        tripUid: String,
        checklistItemType: ValueEnum,
        @StringRes title: Int,
        @StringRes description: Int = 0,
        @StringRes cta: Int = 0
    ): UiTripChecklistItem {
        val checked = this?.flag ?: false
        return UiTripChecklistItem(
            orderNumber = orderNumber,
            tripUid = tripUid,
            type = checklistItemType,
            isChecked = checked,
            title = title,
            description = description,
            cta = cta
        )
    }
}
