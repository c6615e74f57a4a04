/*
 * Immutable order record with ids, download hash, optional PDF path and JSON.
 */
package app.local.model

data class LocalOrder(
    val uid: String,
    val number: String,
    val orderReference: String?,
    val downloadHash: String,
    val pdfPath: String?,
    val json: String,
)
