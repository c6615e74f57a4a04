/*
 * Writes a matrix row to a Parcel and reads it back in the same field order: id, text, columns,
 * checked column, then the first-row flag as one byte.
 */
package matrix

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn

/** One row of a matrix question: an answer option, the columns it offers and the one checked. */
data class MatrixAnswerItem(
    val id: Long,
    val text: String?,
    val columns: List<MatrixColumn>,
    var checkedColumn: MatrixColumn?,
    val isFirst: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(text)
        // Copied into an ArrayList so the list is written as a Serializable; reading casts it back
        // to List<MatrixColumn>.
        dest.writeSerializable(ArrayList(columns))
        dest.writeSerializable(checkedColumn)
        dest.writeByte(if (isFirst) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatrixAnswerItem> {
            // The reads must follow writeToParcel's order exactly, because a change on one side
            // alone misreads every later field.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): MatrixAnswerItem = MatrixAnswerItem(
                source.readLong(),
                source.readString(),
                source.readSerializable() as List<MatrixColumn>,
                source.readSerializable() as MatrixColumn?,
                source.readByte() != 0.toByte(),
            )

            override fun newArray(size: Int): Array<MatrixAnswerItem?> = arrayOfNulls(size)
        }
    }
}
