/*
 * ItemListAdapter in which every row uses the item_trip_luggage layout id as its view type, with
 * diffing done by the given ItemCallback.
 */
package app.luggage;

import androidx.recyclerview.widget.DiffUtil;

import app.adapter.ItemListAdapter;
import layouts.LayoutIds;

public final class TripLuggageAdapter extends ItemListAdapter {

    @Override
    public int getItemViewType(int position) {
        return LayoutIds.item_trip_luggage;
    }

    public TripLuggageAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }
}
