package checkout.passenger

import androidx.databinding.ObservableField

/** Selects the option whose id equals the value of [selectedId] whenever the observed field changes. */
class PassengerIndexFinder(
    private val formState: PassengerFormState,
    private val selectedId: ObservableField<String>,
    private val kind: Int,
) : (ObservableField<String>) -> Unit {

    /**
     * indexOfFirst yields -1 when no option id matches. kind 0 sets the first list, any other
     * value the second.
     */
    override fun invoke(field: ObservableField<String>) {
        when (kind) {
            0 -> formState.firstSelectedIndex.set(
                formState.firstOptions.indexOfFirst { option -> option.value.id == selectedId.get() }
            )
            else -> formState.secondSelectedIndex.set(
                formState.secondOptions.indexOfFirst { option -> option.value.id == selectedId.get() }
            )
        }
    }
}
