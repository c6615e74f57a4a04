package profileeditmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent

/** The profile edit screen's state (profileedit.ProfileEditFragment). */
class ProfileEditViewModel : ViewModel() {
    val events = MutableLiveData<ConsumableEvent<*>>()

    /** The plain screen holds no edited fields, so nothing is ever unsaved. */
    fun hasUnsavedChanges(): Boolean = false
}

/** Closes the profile edit screen with [resultType] and an optional [data] payload. */
data class CloseProfileEdit(val resultType: Int, val data: String?)
