/*
 * Provides seven shared predicates as one Function1 class, picked by type, and invoke always
 * returns a Boolean. Types 0, 3 and 4 accept any input, while type 1 and every type above 5
 * require a non-blank String. Type 2 returns its Boolean input, and type 5 requires a non-blank
 * e-mail address.
 */
package app.validation

import android.util.Patterns
import kotlin.jvm.internal.Lambda

class Validator(arity: Int, val type: Int) : Lambda<Any>(arity), Function1<Any, Any> {

    companion object {
        @JvmField
        val ALWAYS_VALID = Validator(1, 0)
        @JvmField
        val NOT_BLANK = Validator(1, 1)
        @JvmField
        val IS_TRUE = Validator(1, 2)
        @JvmField
        val ALWAYS_VALID_BOOLEAN = Validator(1, 3)
        @JvmField
        val ALWAYS_VALID_ANY = Validator(1, 4)
        @JvmField
        val VALID_EMAIL = Validator(1, 5)
        @JvmField
        val NOT_BLANK_OR_DEFAULT = Validator(1, 6)
    }


    override fun invoke(input: Any): Any {
        return when (type) {
            0 -> {
                true
            }

            1 -> {
                !(input as String).isNullOrBlank()
            }

            2 -> {
                // A non-Boolean input throws ClassCastException here, just as a non-String input
                // does in the String branches.
                input as Boolean
            }

            3 -> {
                true
            }

            4 -> {
                true
            }

            5 -> {
                val text = (input as String)
                // matches() needs the whole text to fit the pattern, so a text holding an address
                // plus other words fails.
                !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
            }

            else -> {
                val text = (input as String)
                !text.isNullOrBlank()
            }
        }
    }
}
