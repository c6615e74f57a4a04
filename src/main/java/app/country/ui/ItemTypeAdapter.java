/*
 * List adapter that reports the country item layout as the view type for every position, so all
 * rows use one layout.
 */
package app.country.ui;

import app.adapter.ItemListAdapter;
import app.resource.ids.LayoutResourceIds;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemTypeAdapter extends ItemListAdapter {
    @Override
    public final int getItemViewType(int position) {
        return LayoutResourceIds.country_item;
    }

    public ItemTypeAdapter(DiffUtil.ItemCallback adapter) {
        super(adapter);
    }
}
