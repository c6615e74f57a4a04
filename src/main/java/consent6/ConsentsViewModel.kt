/*
 * Picks a consent area from the trip form, fetches that area's consents on the IO dispatcher and
 * maps them to ConsentData. Explicit consents become rows posted to consents and wired to
 * onConsentChecked. Implicit consents are added to the selection without a row. The loading
 * coroutine and UI callbacks share selectedConsentIds, so it is a synchronized set, and bulk reads
 * hold its lock. coroutineScope must be assigned before loading.
 */
package consent6

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.store.ConsentStoreWrapper as ConsentStoreListener
import app.booking.store.ConsentStoreHolder as ConsentStoreWriter
import app.booking.store.TripFormChecker as TripFormGetter
import app.passenger3.CollectionType
import app.passenger3.Consent as ConsentData
import app.passenger3.LoadError
import app.passenger3.LoadSuccess
import app.result.Error
import app.result.Success
import de.braberio.network.entity.consents.RemoteConsent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import java.util.Collections
import javax.inject.Inject

/**
 * Loads the consents for the applicable area and keeps track of the selected ones.
 */

class ConsentsViewModel @Inject constructor(
    private val uiModelFactory: ConsentItemUiModelFactory,
    private val getConsentApplicabilityArea: TripFormGetter,
    private val getConsents: ConsentStoreListener,
    private val sendConsents: ConsentStoreWriter,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Not injected; loading before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: ViewModelCoroutineScope
    private val mutableConsents = MutableLiveData<List<ConsentItemUiModel>>()
    val consents: LiveData<List<ConsentItemUiModel>> = mutableConsents
    /**
     * The wrapper locks single add and remove calls; iteration-based operations take its lock
     * explicitly.
     */
    private val selectedConsentIds: MutableSet<String> =
        Collections.synchronizedSet(mutableSetOf<String>())
    val isConsentVisible = ObservableBoolean()
    val isConsentLoading = ObservableBoolean()

    private var isRequested = false

    fun loadConsentsIfNeeded() {
        // The Turkish form is checked first, so a form matching both conditions yields TR. If
        // neither matches, the section is hidden and no request is made.
        val area: String? = when {
            getConsentApplicabilityArea.isTurkishForm() -> "TR"
            getConsentApplicabilityArea.isTripInPoland() -> "PL"
            else -> null
        }

        if (area != null) {
            isConsentVisible.set(true)
            // The section shows a loading state until the coroutine clears it.
            isConsentLoading.set(true)
            coroutineScope.launch(ioDispatcher) {
                val consentLoadResult = when (val result = getConsents(area)) {
                    is Success -> LoadSuccess((result.data as List<RemoteConsent>).map {
                        ConsentData(
                            it.uuid,
                            it.description,
                            when (it.collectionType) {
                                RemoteConsent.CollectionType.IMPLICIT -> CollectionType.IMPLICIT
                                RemoteConsent.CollectionType.EXPLICIT -> CollectionType.EXPLICIT
                            },
                            it.label
                        )
                    })
                    is Error -> LoadError(result.error.message())
                }

                when (consentLoadResult) {
                    is LoadSuccess -> {
                        val loadedConsentIds = consentLoadResult.consents.map {
                            it.uuid
                        }

                        synchronized(selectedConsentIds) {
                            // Drops selections that the new load no longer contains; for example,
                            // selected {a, b} with loaded [b, c] leaves {b}.
                            selectedConsentIds.retainAll { it in loadedConsentIds }
                        }

                        val implicitAndExplicitConsents: Map<CollectionType, List<ConsentData>> =
                            consentLoadResult.consents.groupBy { it.collectionType }

                        val implicitConsents =
                            implicitAndExplicitConsents[CollectionType.IMPLICIT]
                        val explicitConsents =
                            implicitAndExplicitConsents[CollectionType.EXPLICIT]

                        // With no explicit consents there is nothing to tick, so the section is
                        // hidden and consents keeps its previous value.
                        if (explicitConsents.isNullOrEmpty()) {
                            isConsentVisible.set(false)
                        } else {
                            // Uses postValue because this runs on the IO dispatcher.
                            mutableConsents.postValue(
                                explicitConsents.map {
                                    uiModelFactory(
                                        it,
                                        it.uuid in selectedConsentIds,
                                        this@ConsentsViewModel::onConsentChecked
                                    )
                                }
                            )
                        }

                        // Implicit ids count as selected and are sent without any user action.
                        if (!implicitConsents.isNullOrEmpty()) {
                            selectedConsentIds += implicitConsents.map {
                                it.uuid
                            }
                        }
                    }
                    is LoadError -> {
                        // A failed load empties the selection, so nothing is sent afterwards.
                        isConsentVisible.set(false)
                        selectedConsentIds.clear()
                    }
                }

                isConsentLoading.set(false)
            }
        } else {
            isConsentVisible.set(false)
        }
    }

    /**
     * Sends the selected consents (the checked explicit ones and the implicit ones) with the
     * reservation's e-mail; with none selected nothing is sent.
     */
    fun sendSelectedConsents(email: String) {
        // Takes a snapshot under the set's lock, because iterating a synchronized set needs manual
        // locking.
        val ids = synchronized(selectedConsentIds) { selectedConsentIds.toList() }
        if (ids.isNotEmpty()) sendConsents(email, ids)
    }

    /** A checked explicit consent is selected; an unchecked one is dropped from the selection. */
    fun onConsentChecked(consent: ConsentData, checked: Boolean) {
        if (checked) selectedConsentIds += consent.uuid else selectedConsentIds -= consent.uuid
    }
}
