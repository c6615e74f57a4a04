/*
 * Builds the table from each Base64URL alphabet character to its position 0 to 63, in alphabet
 * order, as a LinkedHashMap returned as Any; the companion keeps one shared instance.
 */
package app.consent2

class Base64UrlIndexMapFactory : () -> Any {
    // Maps each Base64URL character to its 6-bit value.
    override fun invoke(): Any {
        val linkedHashMap: MutableMap<String, Int> = LinkedHashMap()
        var i: Int = 0
        var value: Int = 0
        while (i < 64) {
            val charAt: Char = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".get(i)
            linkedHashMap.put(charAt.toString(), value)
            i += 1
            value = (value + 1)
        }
        return linkedHashMap
    }

    companion object {
        val instance: Base64UrlIndexMapFactory = Base64UrlIndexMapFactory()
    }
}
