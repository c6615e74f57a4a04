package app.postbooking;

import app.consent.flow2.ConsentRunner;
import app.events2.MultiTypeHolder;
import app.orders.model.OrderAttachment;
import app.orders.model.OrderTrip;
import app.rebook.RebookingUrl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a ticket's additional-luggage row: shown when the order has a luggage shop link, tracked
 * with {@link #analytics} as shown from its screen; a tap hands the link to the row's callback.
 */
public final class ScreenDestinationHolder {
    public final ConsentRunner analytics;

    public ScreenDestinationHolder(ConsentRunner analytics) {
        this.analytics = analytics;
    }

    public PostBookingLuggageState invoke(OrderTrip trip, OrderAttachment shopItem, ScreenType source,
                                          Function1<? super RebookingUrl, Unit> onGoToAddMoreLuggage) {
        RebookingUrl url = shopItem == null ? null : new RebookingUrl(shopItem.getHref());
        if (url != null) {
            analytics.track(new MultiTypeHolder(source, 5));
        }
        return new PostBookingLuggageState(url, link -> {
            if (link != null) {
                onGoToAddMoreLuggage.invoke(link);
            }
            return Unit.INSTANCE;
        }, source, analytics);
    }
}
