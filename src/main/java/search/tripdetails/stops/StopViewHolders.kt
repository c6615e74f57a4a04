package search.tripdetails.stops

import android.widget.ImageView
import android.widget.TextView

/** The intermediate stops list's header row views (the stop count and the expand arrow), kept on the row's tag. */
class GroupViewHolder {
    lateinit var label: TextView
    lateinit var image: ImageView
}

/** One intermediate stop row's station name view, kept on the row's tag. */
class ItemViewHolder {
    lateinit var label: TextView
}
