package app.luggage;

import androidx.recyclerview.widget.c_2;

import app.adapter.ItemListAdapter;
import app.layout.LayoutIds;

public final class TripLuggageAdapter extends ItemListAdapter {

    /**
     * Every row uses the trip luggage layout, whatever the position.
     */
    @Override
    public int getItemViewType(int position) {
        return LayoutIds.item_trip_luggage;
    }

    public TripLuggageAdapter(c_2 callback) {
        super(callback);
    }
}
