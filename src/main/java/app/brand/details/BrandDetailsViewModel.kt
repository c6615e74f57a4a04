package app.brand.details

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.brand.item.BrandItem
import app.brandremote.BrandRemoteStore
import app.brandrepo.BrandRepository
import app.event.ConsumableEvent
import app.ui.state.NoOpTracker
import kotlinx.coroutines.CoroutineDispatcher

/**
 * State of the brand details sheet: a brand taken from a search result ([showBrand]) or loaded by
 * its id ([BrandDetailsLoader]), with the progress and error layouts the loader switches.
 */
class BrandDetailsViewModel(
    val languageSettings: BrandRemoteStore,
    val brandRepository: BrandRepository,
    val tracker: NoOpTracker,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /** Any event closes the sheet. */
    val events = MutableLiveData<ConsumableEvent<Any>>()

    val shouldShowProgressBar = ObservableBoolean(false)
    val shouldShowErrorLayout = ObservableBoolean(false)
    val shouldShowBrandDialog = ObservableBoolean(false)
    val showBackButton = ObservableBoolean(false)

    val name = ObservableField<String>()
    val description = ObservableField<String?>()
    val logoUrl = ObservableField<String?>()
    val images = ObservableField<List<String>>(emptyList())

    fun showBrand(brand: BrandItem, showBackButton: Boolean) {
        this.showBackButton.set(showBackButton)
        name.set(brand.name)
        description.set(brand.description)
        logoUrl.set(brand.logoUrl)
        images.set(brand.images)
        shouldShowErrorLayout.set(false)
        shouldShowBrandDialog.set(true)
    }
}
