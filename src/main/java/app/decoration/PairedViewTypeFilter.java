package app.decoration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import divider.ViewTypeFilterBase;

public final class PairedViewTypeFilter extends ViewTypeFilterBase {
    public final List viewTypes;

    public PairedViewTypeFilter(Context context, List viewTypes) {
        // Passes null and 1 to the base. Only the choice of positions is overridden here.
        super(context, null, 1);
        this.viewTypes = viewTypes;
    }

    // True when the item at the position and the item after it both have a listed view type.
    @Override
    public final boolean shouldDecorate(int position, RecyclerView.Adapter adapter) {
        int nextPosition = position + 1;
        if (adapter == null) {
            return false;
        }
        // The item-count check stops the lookup past the end, so the last position never
        // decorates.
        if (this.viewTypes.contains(adapter.getItemViewType(position)) && adapter.getItemCount() > nextPosition && this.viewTypes.contains(adapter.getItemViewType(nextPosition))) {
            return true;
        }
        return false;
    }
}
