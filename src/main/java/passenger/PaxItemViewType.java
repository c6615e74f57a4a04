/*
 * List adapter in which every position reports the item_pax layout as its view type, with the diff
 * callback passed to ItemListAdapter.
 */
package passenger;

import app.adapter.ItemListAdapter;

import layouts.LayoutIds;

public final class PaxItemViewType extends ItemListAdapter {

    @Override
    public final int getItemViewType(int position) {
        return LayoutIds.item_pax;
    }

    public PaxItemViewType(androidx.recyclerview.widget.DiffUtil.ItemCallback layoutManager) {
        super(layoutManager);
    }
}
