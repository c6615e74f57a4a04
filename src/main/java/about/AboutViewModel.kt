/*
 * Holds the about screen's state: the flavor check and version name are read once when the view
 * model is built, loadLicenses posts the library list from a background dispatcher, and openUrl
 * wraps each URL in a ConsumableEvent on urlEvents.
 */
package about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config4.AppFlavorResolver
import app.config4.BuildConfigReader
import app.config4.BusOperator
import kotlinx.coroutines.CoroutineDispatcher
import androidx.databinding.ObservableField
import app.event.ConsumableEvent
import libraries.LibrariesProvider
import app.licence.Library

class AboutViewModel(private val getLibraries : LibrariesProvider,
                     getBuildVersionName : BuildConfigReader,
                     getAppFlavor : AppFlavorResolver,
                     val ioDispatcher: CoroutineDispatcher) : ViewModel() {

    /**
     * Evaluated once at construction, so the flag keeps the flavor resolved at that moment.
     */
    val isBraberio = getAppFlavor.resolveFlavor() == BusOperator.Braberio
    private val mutableLicenses = MutableLiveData<List<Library>>()
    val licenses: MutableLiveData<List<Library>> = mutableLicenses
    private val mutableUrlEvents = MutableLiveData<ConsumableEvent<GoToUrl>>()
    val urlEvents: MutableLiveData<ConsumableEvent<GoToUrl>> = mutableUrlEvents

    val versionName : ObservableField<String?> = ObservableField(getBuildVersionName.appVersionName)
    var isLoading:Boolean=false

    /** Publishes the libraries to show; AboutActivity calls it on [ioDispatcher]. */
    fun loadLicenses() {
        // Uses postValue because this runs off the main thread; several posts before the main
        // thread runs may deliver only the last list.
        mutableLicenses.postValue(getLibraries())
    }

    fun openUrl(url: String) {
        // Setting value directly requires the main thread, unlike loadLicenses; each call makes a
        // fresh event.
        mutableUrlEvents.value = ConsumableEvent(GoToUrl(url))
    }

}
