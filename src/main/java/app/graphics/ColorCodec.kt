/*
 * Turns an integer channel into hex text, and parses a hex color string into Color2 with red,
 * green and blue channels.
 */
package app.graphics

import strings.StringUtils

object ColorCodec {
    fun toHex(value: Int): String {
        return StringUtils.padStart(2, Integer.toString(value, 16))
    }

    fun parseColor(input: String): Color2 {
        var cleanHex = input
        if (cleanHex.startsWith('#')) {
            cleanHex = cleanHex.substring(1)
        }
        // Only the first six hex digits are read, so "#FF8000AA" gives 255, 128, 0, and fewer than
        // six throws.
        val redString = cleanHex.substring(0, 2)
        val greenString = cleanHex.substring(2, 4)
        val blueString = cleanHex.substring(4, 6)
        val redInt = Integer.parseInt(redString, 16)
        val greenInt = Integer.parseInt(greenString, 16)
        val blueInt = Integer.parseInt(blueString, 16)
        return Color2(redInt, greenInt, blueInt)
    }
}
