/*
 * Value type for one consent entry; only label may be null, all other fields are required.
 */
package app.passenger3

data class Consent(
    val uuid: String,
    val description: String,
    val collectionType: CollectionType,
    val label: String?,
)
