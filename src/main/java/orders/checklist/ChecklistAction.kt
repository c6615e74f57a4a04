package orders.checklist

/** Where a checklist item's call to action leads. */
sealed interface ChecklistAction
