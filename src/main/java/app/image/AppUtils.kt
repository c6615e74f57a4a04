/*
 * Groups static helpers that share no state and can be called in any order. Two of them pack a
 * pair of 32-bit values into one Long, with the first value in the high half. Another loads an
 * image through Picasso and can shrink it to a share of the screen width. The rest build a
 * product-type selection intent with its extras, and turn bytes into lowercase hex.
 */
package app.image

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import geometry.PackedFloats

abstract class AppUtils {
    companion object {
        @JvmStatic
        fun packInts(left: Int, right: Int): Long {
            val high = left.toLong()
            val low = right.toLong()
            // Masking the low half stops sign extension from filling the high bits; for example,
            // left=1 and right=-1 give 0x00000001FFFFFFFF.
            return (high shl 32) or (low and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun intsEqual(left: Int, right: Int): Boolean = left == right

        @JvmStatic
        fun loadImage(targetView: ImageView, path: String, aspect: Float = 0.0f) {
            val picasso = Picasso.get()
            val request = picasso.load(path)
            if (aspect > 0.0f) {
                // Resize to the given share of the screen width
                val targetWidth = (targetView.resources.displayMetrics.widthPixels * aspect).toInt()
                if (targetWidth < 0) {
                    throw IllegalArgumentException("Width must be positive number or 0.")
                }
                // A small aspect can truncate to zero, for example 1080 px × 0.0005 = 0.54, which
                // becomes 0 and is rejected here.
                if (targetWidth == 0) {
                    throw IllegalArgumentException("At least one dimension has to be positive number.")
                }
                // A height of 0 lets Picasso keep the image's aspect ratio while matching the
                // computed width.
                request.resize(targetWidth, 0)
            }
            request.into(targetView)
        }

        @JvmStatic
        fun createChooseProductTypeIntent(
            context: Context,
            selectedTypes: List<Parcelable>,
            fromCountryCode: String,
            toCountryCode: String,
            calledFromMap: Boolean
        ): Intent = Intent(context, ChooseProductTypeActivity::class.java)
            .putParcelableArrayListExtra(
                "selected_types_extra",
                ArrayList(selectedTypes)
            )
            .putExtra("country_from_extra", fromCountryCode)
            .putExtra("country_to_extra", toCountryCode)
            .putExtra("is_called_from_exploration_map", calledFromMap)

        @JvmStatic
        fun roundToIntPair(key: Long): Long {
            val x = PackedFloats.x(key)
            val y = PackedFloats.y(key)
            val rx = Math.round(x)
            val ry = Math.round(y)
            // Math.round on a Float returns an Int, so the result uses the same layout as
            // packInts; for example, x=1.5 and y=-2.5 round to 2 and -2.
            return (rx.toLong() shl 32) or (ry.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val digits = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            )
            val result = StringBuilder(bytes.size * 2)
            for (byte in bytes) {
                // Masking with 0xFF turns negative bytes into 128..255, so -1 becomes 255 and is
                // written as "ff".
                val value = byte.toInt() and 0xFF
                // The high nibble is written first, so each byte yields exactly two characters.
                result.append(digits[value ushr 4])
                result.append(digits[value and 0xF])
            }
            return result.toString()
        }
    }
}
