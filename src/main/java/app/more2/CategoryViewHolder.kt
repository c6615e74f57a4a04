package app.more2

import android.widget.TextView

/** The views of a More row that MoreCategoriesAdapter fills, kept in the row's tag. */
class CategoryViewHolder(
    val title: TextView,
    val subtitle: TextView,
)
