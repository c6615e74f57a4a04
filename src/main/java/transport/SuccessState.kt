package transport

data class SuccessState(val layout: Vehicle) : VehicleCategory() {
    /** The loaded vehicle, under the name the seat reservation loader reads. */
    val vehicle: Vehicle get() = layout

    /**
     * Prints as Success(layout=...) rather than the generated SuccessState(...) text.
     */
    override fun toString(): String = "Success(layout=$layout)"
}
