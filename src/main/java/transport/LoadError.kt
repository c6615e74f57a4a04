package transport

data class LoadError(val error: String) : VehicleCategory() {
    /**
     * Prints as Error(...), like ErrorResult, not the generated LoadError(...) text.
     */
    override fun toString(): String = "Error(error=$error)"
}
