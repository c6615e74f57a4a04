/*
 * Holds a StringResolver so callers can resolve string resources through it.
 */
package orders.checklist

import theme.StringResolver

class StringResourceProvider(
    val getStringFromResId: StringResolver
)
