package adapters

import android.view.View
import app.popup.ThemedPopupHolder

/**
 * A click on one row of a popup list; [index] picks the list. Index 24 is the consent layer's
 * language list: the row's tag is the language's ISO code, which goes to the popup's listener
 * before the popup closes.
 */
class IndexedClickListener(private val index: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val holder = target as ThemedPopupHolder
        holder.listener?.invoke(v.tag as String)
        holder.popupWindow.dismiss()
    }
}
