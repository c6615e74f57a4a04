/*
 * Picks the exploration-map drawable a card shows and offers a stream of one-shot click events for
 * the card. The drawable id is fixed once, at construction, from the app flavor and the locale
 * check. It never changes after that.
 */
package exploration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.resources2.DrawableIds
import app.config4.AppFlavorResolver
import app.config4.BusOperator
import javax.inject.Inject
import app.di7.IndianLocaleChecker

class CaldaLioViewModel @Inject constructor(
    @JvmField val analytics: ConsentRunner,
    getAppFlavor: AppFlavorResolver,
    shouldShowIndiaImages: IndianLocaleChecker
) {

    private val mapImage: MutableLiveData<Int> = MutableLiveData()

    val mapImageData: LiveData<Int> = mapImage

    /** One-shot clicks on the card, which the home screen answers by opening the map. */
    @JvmField val events = MutableLiveData<ConsumableEvent<Any>>()

    /**
     * The Greyhound flavor is checked before the locale. A Greyhound build on an Indian locale
     * still gets ic_gh_exploration_map.
     */
    @JvmField val mapImageResId: Int =
        when {
            getAppFlavor.resolveFlavor() == BusOperator.Greyhound -> DrawableIds.ic_gh_exploration_map
            shouldShowIndiaImages.isIndianLocale() -> DrawableIds.ic_fb_india_exploration_map
            else -> DrawableIds.ic_fb_default_exploration_map
        }
}
