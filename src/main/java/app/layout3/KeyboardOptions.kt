package app.layout3

/**
 * The configuration for a keyboard: the desired [capitalization], whether it allows
 * [autoCorrectEnabled], the [keyboardType] that should be used for the field, the [imeAction]
 * button on the keyboard, whether to show the keyboard on focus and the hint locales.
 */
public class KeyboardOptions(keyboardType: Int, imeAction: Int, defaultsMask: Int) {

    /**
     * Only keyboardType and imeAction come from the constructor. Capitalization is always -1, and
     * the nullable options are always null.
     */
    @JvmField
    public val capitalization: Int = -1

    @JvmField
    public val autoCorrectEnabled: Boolean? = null

    // Bits 4 and 8 of the mask fall back to the unspecified keyboard type and IME action.
    @JvmField
    public val keyboardType: Int = if ((defaultsMask and 4) != 0) 0 else keyboardType

    @JvmField
    public val imeAction: Int = if ((defaultsMask and 8) != 0) -1 else imeAction

    @JvmField
    public val showKeyboardOnFocus: Boolean? = null

    @JvmField
    public val hintLocales: s1.LocaleList? = null

    /**
     * Because the other fields are fixed, two instances can differ only in keyboardType and
     * imeAction after the defaults mask is applied.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false

        if (!r1.KeyboardCapitalization.equalsValue(capitalization, other.capitalization)) return false
        if (autoCorrectEnabled != other.autoCorrectEnabled) return false
        if (!r1.KeyboardType.equalsValue(keyboardType, other.keyboardType)) return false
        if (!r1.ImeAction.equalsValue(imeAction, other.imeAction)) return false
        if (showKeyboardOnFocus != other.showKeyboardOnFocus) return false
        if (hintLocales != other.hintLocales) return false

        return true
    }

    override fun hashCode(): Int {
        var result = capitalization
        result = 31 * result + (autoCorrectEnabled?.hashCode() ?: 0)
        result = 31 * result + keyboardType
        result = 31 * result + imeAction
        // platformImeOptions is always null
        result = 31 * result
        result = 31 * result + (showKeyboardOnFocus?.hashCode() ?: 0)
        val locales = hintLocales
        // The locales are hashed through their localeList, not through the wrapper object.
        result = 31 * result + (if (locales != null) locales.localeList.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "KeyboardOptions(" +
                "capitalization=${r1.KeyboardCapitalization.nameOf(capitalization)}, " +
                "autoCorrectEnabled=$autoCorrectEnabled, " +
                "keyboardType=${r1.KeyboardType.nameOf(keyboardType)}, " +
                "imeAction=${r1.ImeAction.nameOf(imeAction)}, " +
                "platformImeOptions=${null}, " +
                "showKeyboardOnFocus=$showKeyboardOnFocus, " +
                "hintLocales=$hintLocales)"
    }
}
