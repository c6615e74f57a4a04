/*
 * Chooses a row layout for each stop by the item's class and returns that layout resource id as
 * the view type. The diff callback goes straight to ItemListAdapter.
 */
package app.station;

import app.adapter.ItemListAdapter;
import app.resources.Layouts;

import kotlin.NoWhenBranchMatchedException;

public final class StopAdapter extends ItemListAdapter {
    @Override
    public final int getItemViewType(int position) {
        StationItemUiModel stopItemUiModel = (StationItemUiModel) getItem(position);
        if (stopItemUiModel instanceof DepartureStationItemUiModel) {
            return Layouts.item_departure_stop;
        } else if (stopItemUiModel instanceof ArrivalStationItemUiModel) {
            return Layouts.item_arrival_stop;
        } else if (stopItemUiModel instanceof IntermediateStationItemUiModel) {
            return Layouts.item_intermediate_stop;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public StopAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }
}
