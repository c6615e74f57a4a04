package app.cards.actions

import android.content.Context
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.listeners.IContentCardsActionListener

// Default listener behaviour: dismissals do nothing and clicks are left unhandled.
object ContentCardHandlers {

    fun onCardView(listener: IContentCardsActionListener?, context: Context, card: Card) {
    }

    fun onCardAction(
        listener: IContentCardsActionListener?,
        context: Context,
        card: Card,
        action: IAction?
    ): Boolean {
        // Always false: this listener reports every card click as not handled by itself.
        return false
    }
}
