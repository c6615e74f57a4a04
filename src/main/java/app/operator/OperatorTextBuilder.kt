/*
 * Turns operator names into one localized line, choosing the string resource by how many names
 * there are; an empty list yields an empty string.
 */
package app.operator

import android.content.Context
import app.resource.ids.StringResources

import java.util.ArrayList

/**
 * Builds a formatted operator text string from a list of operator names.
 */
class OperatorTextBuilder(
    private val context: Context
) {
    fun buildOperatorText(operators: ArrayList<String>): String =
        when {
            operators.size > 1 -> {
                // The default separator is ", ", so [A, B, C] gives "A, B" here, with C as the
                // transfer operator.
                val directOperators = operators
                    .take(operators.size - 1)
                    .joinToString { it }
                val transferOperator = operators.last()
                context.getString(
                    StringResources.operated_by_with_transfer,
                    directOperators,
                    transferOperator
                )
            }
            operators.size == 1 -> {
                context.getString(StringResources.operated_by_direct_line, operators[0])
            }
            else -> ""
        }
}
