package store

/** Keeps one title that can be read and replaced. */
interface TitleStore {
    fun getTitle(): String
    fun setTitle(title: String?)
}
