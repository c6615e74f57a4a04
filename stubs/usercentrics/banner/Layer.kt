// Stands in for the Usercentrics consent SDK's banner layer (its obfuscated package me), which no
// registry serves.
package me

/** The banner layer to open. */
enum class a0_2 {
    FIRST_LAYER,
    SECOND_LAYER,
}
