package app.dispatch11

import android.os.Bundle
import java.io.Serializable

/** Typed reads (API 33 and newer) of the answers a choice question saved when it stopped. */
object BundleCompat {

    /** The answers in the order they were shown ("ANSWER_ITEMS"); null when none were saved. */
    @JvmStatic
    fun getAnswerItems(bundle: Bundle): Serializable? = bundle.getSerializable("ANSWER_ITEMS", Serializable::class.java)

    /** The ids of the selected answers ("SELECTED_ITEM_IDS"); null when nothing was selected. */
    @JvmStatic
    fun getSelectedItemIds(bundle: Bundle): Serializable? = bundle.getSerializable("SELECTED_ITEM_IDS", Serializable::class.java)
}
