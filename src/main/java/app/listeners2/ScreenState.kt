package app.listeners2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import app.listeners2.FlixDialogFragment.ButtonSelection

/**
 * What the dialog shows (icon, title, subtitle, description and the two buttons, each only when
 * given) and which button was pressed. The binding posts a button press to [events]: its primary
 * button posts IdleState and its secondary button ActiveState.
 */
class ScreenState(
    @JvmField val iconRes: Int,
    @JvmField val titleText: String,
    @JvmField val subtitleText: String,
    @JvmField val captionText: String,
    @JvmField val primaryText: String,
    @JvmField val secondaryText: String,
) : ViewModel() {

    @JvmField val isIconVisible: Boolean = iconRes != 0
    @JvmField val isTitleVisible: Boolean = titleText.isNotBlank()
    @JvmField val subtitleVisible: Boolean = subtitleText.isNotBlank()
    @JvmField val captionVisible: Boolean = captionText.isNotBlank()
    @JvmField val primaryButtonVisible: Boolean = primaryText.isNotBlank()
    @JvmField val secondaryButtonVisible: Boolean = secondaryText.isNotBlank()

    @JvmField val events = MutableLiveData<ConsumableEvent<State>>()

    /** Each press once, as the button it came from. */
    val buttonSelection: LiveData<ButtonSelection> = MediatorLiveData<ButtonSelection>().apply {
        addSource(events) { event ->
            when (event.getContentIfNotHandled()) {
                is IdleState -> value = ButtonSelection.PRIMARY_BUTTON_SELECTED
                is ActiveState -> value = ButtonSelection.SECONDARY_BUTTON_SELECTED
                else -> Unit
            }
        }
    }
}
