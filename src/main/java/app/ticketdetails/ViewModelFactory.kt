/*
 * Serves several fragments with one ViewModelProvider.Factory whose branch is picked by kind. Kind
 * 0 builds the general info view model from the order id plus openSeatMap. Kind 1 resolves from a
 * map of providers. Kind 2 and every other kind build a view model from a fragment's assisted
 * factory with the order id. Every branch except kind 1 requires the fragment's parent to be a
 * TicketDetailsFragment with non-null args.
 */
package app.ticketdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.injection3.InjectedFragment
import ticketdetails.TicketDetailsFragment
import app.orders.TicketDetailsFragment as TicketDetailsOverviewFragment
import app.orders.ui.ticketdetails.section.TicketDetailsSectionFragment
import javax.inject.Provider

class ViewModelFactory : ViewModelProvider.Factory {

    // 1 resolves from the injected creators, the other kinds build a child fragment's assisted view model
    private val kind: Int

    /**
     * Holds either the fragment or the creators map; create casts it according to kind, so the
     * pair must match.
     */
    private val target: Any

    /**
     * Meant for kinds other than 1; a fragment passed with kind 1 fails the Map cast in create
     * with ClassCastException.
     */
    constructor(fragment: InjectedFragment, kind: Int) {
        this.kind = kind
        this.target = fragment
    }

    constructor(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) {
        this.kind = 1
        this.target = creators
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                val fragment = target as TicketDetailsGeneralInfoFragment
                val factory = fragment.viewModelAssistedFactory
                // Throws if the parent is not a TicketDetailsFragment or if its args are null.
                val args = (fragment.parentFragment as TicketDetailsFragment).args!!
                factory.create(args.orderId, fragment::openSeatMap) as T
            }

            1 -> {
                val creators = target as Map<Class<out ViewModel>, Provider<ViewModel>>
                // An exact key match wins; otherwise the first entry whose key is a subclass of
                // modelClass is used, so iteration order decides among several matches.
                val creator = creators[modelClass] ?: creators.entries.firstOrNull {
                    modelClass.isAssignableFrom(it.key)
                }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
                creator.get() as T
            }

            2 -> {
                val fragment = target as TicketDetailsSectionFragment
                val factory = fragment.viewModelAssistedFactory
                val args = (fragment.parentFragment as TicketDetailsFragment).args!!
                factory.create(args.orderId) as T
            }

            else -> {
                val fragment = target as TicketDetailsOverviewFragment
                val factory = fragment.viewModelAssistedFactory
                val args = (fragment.parentFragment as TicketDetailsFragment).args!!
                factory.create(args.orderId) as T
            }
        }
    }
}
