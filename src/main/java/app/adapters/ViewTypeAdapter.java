/*
 * Returns a per-item view type that depends on an integer kind fixed at construction. Most kinds
 * give one fixed layout identifier for every position. Kind 2 reads the type from each
 * PayloadItem. Kinds not listed choose a station or header layout from the UiModel subtype. The
 * one-argument constructor derives its diff callback kind through getViewType.
 */
package app.adapters;

import app.adapter.ItemListAdapter;
import app.cart6.Layout2;
import app.decoration.PayloadItem;
import app.resources.Layouts;
import app.resources3.LayoutResources;
import app.country.ui.DiffCallback;
import layouts.LayoutIds;
import app.ui.model2.HeaderItemUiModel;
import app.ui.model2.StationItemUiModel;
import app.ui.model2.UiModel;

import kotlin.NoWhenBranchMatchedException;

public final class ViewTypeAdapter extends ItemListAdapter {

    // Selects which kind of list this adapter serves.
    public final int viewType;

    public ViewTypeAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> diffCallback, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

    @Override
    public final int getItemViewType(int position) {
        // Label order does not matter in a Java switch, so kind 3 still reaches its own case even
        // though it is written after default.
        switch (viewType) {
            case 6:
                return Layout2.view_carrier_item;
            case 7:
                return app.cart4.LayoutResources.view_cart_item;
            case 1:
                return LayoutResources.item_nearby_cities;
            case 5:
                return Layouts.item_auto_complete_station;
            case 4:
                return LayoutResources.view_search_carrier_item;
            case 8:
                return LayoutIds.item_trip_leg;
            case 0:
                return Layout2.item_passenger_form;
            case 2:
                // The item at this position must be a PayloadItem, or the cast throws
                // ClassCastException.
                return ((PayloadItem) getItem(position)).viewType;
            default:
                // Reached for any kind not listed, such as 9 or -1, and the item must be a
                // UiModel.
                UiModel modelItem = (UiModel) getItem(position);

                int layoutResourceId;
                if (modelItem instanceof StationItemUiModel) {
                    layoutResourceId = LayoutResources.item_station;
                } else if (modelItem instanceof HeaderItemUiModel) {
                    layoutResourceId = LayoutResources.item_header;
                } else {
                    // A UiModel that is neither a station nor a header ends here, and so does a
                    // null item, because instanceof is false for null.
                    throw new NoWhenBranchMatchedException();
                }

                return layoutResourceId;

            case 3:
                return LayoutResources.view_brand_details_bottom_sheet_image_item;

        }

    }

    public ViewTypeAdapter(int viewType) {
        // getViewType must be static because it runs inside the super call, before this object's
        // fields are set; for example, kind 7 gives diff kind 11 and kind 3 gives 6.
        super(new DiffCallback(getViewType(viewType)));
        this.viewType = viewType;
    }

    // Picks the diff callback kind for the given adapter kind.
    private static int getViewType(int viewType) {
        switch (viewType) {
            case 6:
                return 9;
            case 7:
                return 11;
            default:
                return 6;
        }
    }
}
