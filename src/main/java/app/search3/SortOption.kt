package app.search3

import android.text.SpannableStringBuilder

/** One sort button of the filter screen: its label and whether it is the chosen sort. */
class SortOption(@JvmField val label: SpannableStringBuilder, @JvmField var checked: Boolean)
