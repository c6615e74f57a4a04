package transport

data class SuccessState(val layout: Vehicle) : VehicleCategory() {
    /**
     * Prints as Success(layout=...) rather than the generated SuccessState(...) text.
     */
    override fun toString(): String = "Success(layout=$layout)"
}
