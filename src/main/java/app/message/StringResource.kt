package app.message

import androidx.annotation.StringRes

/** A text given by its string resource, resolved against a context where it is shown. */
data class StringResource(@StringRes val resId: Int)
