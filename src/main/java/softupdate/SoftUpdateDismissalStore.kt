package softupdate

import app.di7.SoftUpdateDismissalHolder

/**
 * The record of the soft update card's dismissals (how often and when), which the home screen
 * reads to decide when to show the card again.
 */
class SoftUpdateDismissalStore(val holder: SoftUpdateDismissalHolder) {
    /** Forgets the dismissals, as once the update is installed. */
    fun clear() {
        holder.store.operator.dismissedSoftUpdatePreference.delete()
    }
}
