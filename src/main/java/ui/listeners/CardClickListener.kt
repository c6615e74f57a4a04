/*
 * Click listener for a card that flips the card's boolean n and passes the new value to o; both
 * transform branches run identical code.
 */
package ui.listeners

import android.view.View
import com.usercentrics.sdk.ui.components.cards.UCCard

class CardClickListener(
    val card: UCCard,
    val transform: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (transform) {
            0 -> {
                card.n = !card.n
                card.o.invoke(card.n)
            }

            else -> {
                card.n = !card.n
                card.o.invoke(card.n)
            }
        }
    }
}
