/*
 * Supplies RecyclerView view types for a ticket list. Each item's TicketItemType is turned into
 * the layout resource id used to draw it, so the layout id itself serves as the view type.
 */
package app.tickets;

import kotlin.NoWhenBranchMatchedException;

import app.adapter.ItemListAdapter;

import app.ticket.TicketListItem;

import ticket.resources.LayoutRes;

public final class TicketAdapter extends ItemListAdapter {

    @Override
    public final int getItemViewType(int position) {
        int layoutId;
        // Every item in this list must be a TicketListItem; anything else fails this cast with
        // ClassCastException.
        TicketListItem ticketItem = (TicketListItem) getItem(position);
        TicketItemType itemType = ticketItem.getType();
        // TICKET gives item_ticket and PAST_TRIPS_HEADER gives item_past_trips_header. The enum
        // has only these two constants, so the default throw is reached only if one is added
        // without a case here. A null type throws NullPointerException at the switch.
        switch (itemType) {
            case TICKET:
                layoutId = LayoutRes.item_ticket;
                break;
            case PAST_TRIPS_HEADER:
                layoutId = LayoutRes.item_past_trips_header;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return layoutId;
    }

    public TicketAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }
}
