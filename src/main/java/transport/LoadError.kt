package transport

data class LoadError(val error: String) : VehicleCategory() {
    /** The error text, under the name the seat reservation loader shows. */
    val message: String get() = error

    /**
     * Prints as Error(...), like ErrorResult, not the generated LoadError(...) text.
     */
    override fun toString(): String = "Error(error=$error)"
}
