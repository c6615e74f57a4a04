/*
 * Keeps the luggage sheet's data across view recreation: the linkified text, the parent flag, and
 * the LiveData the fragment observes for page opens and close actions.
 */
package app.luggage3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event.ConsumableEvent
import app.links2.HtmlLinkifier
import luggage.LuggageSizesAction

class LuggageSizesViewModel(val safeUrlSpanParser: HtmlLinkifier) : ViewModel() {
    val mutableState = MutableLiveData<WebPageViewData>()
    /**
     * The same object as mutableState, so a post to either one reaches every observer of state.
     */
    val state: MutableLiveData<WebPageViewData> = mutableState
    val parentFlag = ObservableBoolean()
    val luggageSizes = ObservableField<CharSequence>()
    /** What the title row asks of the sheet: a close tap posts [LuggageSizesAction.CLOSE]. */
    val actions = MutableLiveData<ConsumableEvent<LuggageSizesAction>>()
    /**
     * The fragment sets this on its first fill.
     */
    var initialized = false
}
