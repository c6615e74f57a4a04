/*
 * One layout element: required type; optional index, id, category, image URLs.
 */
package transport

data class VehicleLayoutData(val type: String, val index: String?, val id: String?, val category: String?, val imageUrl: String?, val selectedImageUrl: String?, val takenImageUrl: String?)
