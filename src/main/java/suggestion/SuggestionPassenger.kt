package suggestion

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A passenger saved from an earlier booking, offered again when filling in passengers. */
@Entity(tableName = "passenger_suggestions")
data class SuggestionPassenger(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "reservation_id_hash") val reservationIdHash: Int,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "phone") val phone: String?,
    @ColumnInfo(name = "birthdate") val birthdate: String?,
)
