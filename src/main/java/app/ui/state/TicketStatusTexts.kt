package app.ui.state

import app.ticket2.ChangeStatus
import resources.R

/** The ticket details' status title for [status]: a cancelled ticket's, else 0 (none). */
fun titleFor(status: ChangeStatus): Int =
    if (status == ChangeStatus.CANCELLED) R.string.ticket_details_canceled_ticket_title else 0

/** The ticket details' status description for [status]: a cancelled ticket's, else 0 (none). */
fun descriptionFor(status: ChangeStatus): Int =
    if (status == ChangeStatus.CANCELLED) R.string.ticket_details_canceled_ticket_description else 0
