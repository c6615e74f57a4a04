package step

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.progress.ButtonProgressViewModel

/**
 * The model of a checkout step card (view_passenger_card, bound by CheckoutStepBinding): the card's
 * title and status lines with their visibility, the description read out for its content, the
 * progress shown while the step loads, the string resource of its action button's label, and the
 * action the button and the card start.
 */
open class CheckoutStepViewModel : ButtonProgressViewModel() {
    @JvmField val title = ObservableField<String>()
    @JvmField val titleVisible = ObservableBoolean()
    @JvmField val contentDescription = ObservableField<String>()
    @JvmField val loading = ObservableBoolean()
    @JvmField val subtitleVisible = ObservableBoolean()
    @JvmField val status = ObservableField<String>()
    @JvmField val statusVisible = ObservableBoolean()
    @JvmField val actionButtonValue = ObservableInt()

    /** The card's action button or the card itself was clicked; fromHeader tells a header click apart. */
    open fun onActionClicked(fromHeader: Boolean) {}
}
