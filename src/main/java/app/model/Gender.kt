package app.model

/**
 * The gender a passenger is seated by (gender-restricted seats); kept by constant name in a parcel.
 */
enum class Gender {
    MALE,
    FEMALE,
}
