package app.common.extensions

/** The elements in a new ArrayList, in their order, as the screens' parcel extras take them. */
fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)
