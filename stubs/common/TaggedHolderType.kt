// Stands in for the Adyen checkout SDK's image loader, which no registry serves, under the name the sources
// give it (app.installment.UiHelpers' loadLogo keeps one): like the rest of the Adyen stand-in it never
// connects, so a logo is not fetched and its view shows the error image.
package common

import android.content.Context
import android.widget.ImageView

class TaggedHolderType(val context: Context) {
    suspend fun load(url: String, view: ImageView, errorResId: Int) {
        view.setImageResource(errorResId)
    }
}
