/*
 * Holds one positioned cell of a vehicle layout: its images, category, grid rectangle and optional
 * seat details. Equality covers all eleven constructor properties. equals and hashCode walk the
 * fields in the same order, so equal cells always hash alike, and toString prints every field.
 */
package app.vehicle

class VehicleCellUiModel(val id: String?, val type: String, val imageUrl: String, val selectedImageUrl: String?, val takenImageUrl: String?, val category: String?, val x: Int, val y: Int, val width: Int, val height: Int, val seatUiData: app.vehicle.VehicleLayoutSeatUiData?) {
    /**
     * Two cells are equal only when every property matches. seatUiData is compared with its own
     * equals, so two cells carrying equal but distinct seat objects are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is app.vehicle.VehicleCellUiModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (selectedImageUrl != other.selectedImageUrl) {
            return false
        }
        if (takenImageUrl != other.takenImageUrl) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (x != other.x) {
            return false
        }
        if (y != other.y) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return seatUiData == other.seatUiData
    }

    override fun hashCode(): Int {
        var result: Int
        // Standard 31-multiplier fold in which a null counts as 0. For example, with id null the
        // first step is 0*31 + type.hashCode(). A null id and an id whose hash is 0 therefore
        // collide here, which is allowed because equals still tells them apart.
        result = ((id?.hashCode() ?: 0) * 31 + type.hashCode()) * 31 + imageUrl.hashCode()
        result = result * 31 + (selectedImageUrl?.hashCode() ?: 0)
        result = result * 31 + (takenImageUrl?.hashCode() ?: 0)
        result = result * 31 + (category?.hashCode() ?: 0)
        result = result * 31 + x
        result = result * 31 + y
        result = result * 31 + width
        result = result * 31 + height
        return result * 31 + (seatUiData?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Nullable fields print as the text null instead of throwing, since toString on a null
        // reference yields that string.
        return "VehicleCellUiModel(id=" + id.toString() + ", type=" + type.toString() + ", imageUrl=" + imageUrl.toString() + ", selectedImageUrl=" + selectedImageUrl.toString() + ", takenImageUrl=" + takenImageUrl.toString() + ", category=" + category.toString() + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", seatUiData=" + seatUiData.toString() + ")"
    }
}
