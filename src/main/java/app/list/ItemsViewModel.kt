package app.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A list screen's view model: whether its list is active. */
class ItemsViewModel : ViewModel() {
    val activeState = MutableLiveData(false)
}

/** Keeps the items a list shows and whether they show as active; [update] replaces both. */
class ItemsController {
    var items: List<*> = emptyList<Any?>()
        private set
    var isActive = false
        private set

    fun update(items: ArrayList<*>, isActive: Boolean) {
        this.items = ArrayList(items)
        this.isActive = isActive
    }
}
